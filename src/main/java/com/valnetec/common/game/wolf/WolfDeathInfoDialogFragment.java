/*
 * A pop-up dialog fragment that reports which players died, with up to two avatar and text rows.
 * onCreateView inflates the layout and binds the views. onViewCreated fills them from the
 * WolfGameModel's dead-seat list and posts dismissTask to run after 3000 ms, and onDestroyView
 * removes that task from the view's queue. onStart sizes the window to its content.
 */
package com.valnetec.common.game.wolf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.List;

import unnamed.DismissTask;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;
import unnamed.WolfGameModel;
import unnamed.WolfSeatInfo;

public class WolfDeathInfoDialogFragment extends FixedDialogFragment {
    private ImageView firstHead;
    private ImageView secondHead;
    View secondLayout;
    private TextView firstText;
    private TextView secondText;
    private View contentView;

    public static WolfDeathInfoDialogFragment newInstance() {
        WolfDeathInfoDialogFragment deathInfoDialogFragment = new WolfDeathInfoDialogFragment();
        return deathInfoDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog cancel it, and the full dialog style is applied before any
        // view is created.
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_wolf_death_info, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        showDeathInfo();
        // The task is posted on firstText so that onDestroyView can remove it from the same view's
        // queue.
        firstText.postDelayed(dismissTask, 3000);
    }

    private void showDeathInfo() {
        WolfGameModel gameModel = ServiceLocator2.get(WolfGameModel.class);
        List<Integer> deadList = gameModel.getDeadSeatIndexes();
        // The dead list holds 1-based seat numbers and getSeatInfo takes a 0-based index. For
        // example, seat 3 reads getSeatInfo(2) and shows "3号玩家已死亡".
        if (deadList.size() == 1) {
            WolfSeatInfo seatInfo = ServiceLocator2.get(WolfGameModel.class).getSeatInfo(deadList.get(0) - 1);
            firstText.setText(String.format("%d号玩家已死亡", deadList.get(0)));
            ImageLoadHelper.displayImage(seatInfo.getIconUrl(), firstHead,
                    R.drawable.head_unkonw_r);
            secondLayout.setVisibility(View.GONE);
        } else if (deadList.size() == 2) {
            WolfSeatInfo seatInfo = ServiceLocator2.get(WolfGameModel.class).getSeatInfo(deadList.get(0) - 1);
            firstText.setText(String.format("%d号玩家已死亡", deadList.get(0)));
            ImageLoadHelper.displayImage(seatInfo.getIconUrl(), firstHead,
                    R.drawable.head_unkonw_r);

            // With two deaths the second row is shown and filled the same way.
            secondLayout.setVisibility(View.VISIBLE);
            WolfSeatInfo seatInfo2 = ServiceLocator2.get(WolfGameModel.class).getSeatInfo(deadList.get(1) - 1);
            secondText.setText(String.format("%d号玩家已死亡", deadList.get(1)));
            ImageLoadHelper.displayImage(seatInfo2.getIconUrl(), secondHead,
                    R.drawable.head_unkonw_r);
        } else {
            // For any other count, including zero or more than two, only the first text changes to
            // a load-failure message; the avatars and the second row keep their layout state.
            firstText.setText("加载死亡信息失败");
        }
    }

    /**
     * The task is built when the fragment is created and receives this fragment.
     */
    private Runnable dismissTask = new DismissTask(this);

    @Override
    public void onDestroyView() {
        // Removing the callback before the view goes away means the task cannot run against a
        // destroyed view.
        firstText.removeCallbacks(dismissTask);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog exists only after super.onStart, and its window is then sized to wrap its
            // content in both directions.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bindViews(View rootView) {
        firstText = (TextView) rootView.findViewById(R.id.text1);
        secondText = (TextView) rootView.findViewById(R.id.text2);
        firstHead = (ImageView) rootView.findViewById(R.id.head1);
        secondHead = (ImageView) rootView.findViewById(R.id.head2);
        secondLayout = rootView.findViewById(R.id.layout2);
    }
}
