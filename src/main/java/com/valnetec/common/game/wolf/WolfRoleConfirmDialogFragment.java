/*
 * Shows a full-screen dialog that reveals the player's assigned role: an icon, subtitle and detail
 * text from TimeTextUtil keyed by roleId, and a confirm button. The values are kept both in fields
 * and in the arguments, and onCreate reloads them from the arguments. After the view is created, a
 * WolfRoleConfirmAnimRunnable is posted to run one second before the countdown ends, and
 * onDestroyView removes it. Helper classes read the background view, card positions and task, and
 * set the confirmed flag, through the static accessors.
 */
package com.valnetec.common.game.wolf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.TimeTextUtil;
import unnamed.WolfRoleConfirmAnimRunnable;
import unnamed.WolfRoleConfirmDismissListener;
import unnamed.WolfRoleConfirmPostListener;

/**
 * 狼人杀常规角色弹窗确认界面
 */
public class WolfRoleConfirmDialogFragment extends FixedDialogFragment {
    /**
     * Not saved in the arguments; when it is null in onCreate, it falls back to the host activity.
     */
    private Context context;
    private int roleId;
    private int countdownSeconds;
    private int[] cardPositions;

    /**
     * Values are also stored in the arguments, so a fragment recreated by the system keeps them.
     */
    public static WolfRoleConfirmDialogFragment newInstance(Context context, int roleId, int countDownSeconds, int[] cardPositions) {
        WolfRoleConfirmDialogFragment fragment = new WolfRoleConfirmDialogFragment();
        fragment.context = context;
        fragment.roleId = roleId;
        fragment.countdownSeconds = countDownSeconds;
        fragment.cardPositions = cardPositions;
        Bundle args = new Bundle();
        args.putInt("roleId", roleId);
        args.putInt("countdownSeconds", countDownSeconds);
        args.putIntArray("cardPositions", cardPositions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roleId = args.getInt("roleId");
            countdownSeconds = args.getInt("countdownSeconds");
            cardPositions = args.getIntArray("cardPositions");
        }
        if (context == null) {
            context = getActivity();
        }
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wolf_role_confirm, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBgLayout = (ViewGroup) findView(R.id.wolf_rob_role_bg);
        // The delay is countdownSeconds minus one second, floored at 0: 5 seconds posts after 4000
        // ms, and 1 second posts with no delay. Nothing is posted for 0 or less.
        if (countdownSeconds > 0) {
            //倒计时结束前一秒执行
            mBgLayout.postDelayed(dismissTask, Math.max(0L, countdownSeconds * 1000 - 1000L));
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the task keeps it from running against views that are gone. mBgLayout is set in
        // onViewCreated, which runs before this.
        mBgLayout.removeCallbacks(dismissTask);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private ViewGroup mBgLayout;
    private boolean confirmed = false;
    /**
     * Created with the fragment, so the same Runnable instance is both posted and later removed.
     */
    private Runnable dismissTask = new WolfRoleConfirmAnimRunnable(this);

    private void bindViews(View rootView) {
        rootView.findViewById(R.id.confirm).setOnClickListener(new WolfRoleConfirmDismissListener(this));
        final ImageView mCardViewOne = (ImageView) rootView.findViewById(R.id.wolf_self_card);
        TextView tvRoleName = (TextView) rootView.findViewById(R.id.wolf_card_name);
        TextView tvRoleDetail = (TextView) rootView.findViewById(R.id.wolf_card_detail);
        View confirmView = rootView.findViewById(R.id.confirm);
        mCardViewOne.setImageResource(TimeTextUtil.getRoleIcon(roleId));
        mCardViewOne.setVisibility(View.VISIBLE);
        tvRoleName.setText(TimeTextUtil.getRoleSubtitle(roleId));
        // The detail text needs the context, which onCreate has already filled in before
        // onCreateView calls bindViews.
        tvRoleDetail.setText(TimeTextUtil.getRoleDetail(context, roleId));
        tvRoleDetail.setVisibility(View.VISIBLE);
        // confirmView is the same confirm view as above, and a View keeps only one click listener.
        // This call therefore replaces WolfRoleConfirmDismissListener, and clicks go to
        // WolfRoleConfirmPostListener.
        confirmView.setOnClickListener(new WolfRoleConfirmPostListener(this));
    }

    // Accessors for the helper classes.
    public static ViewGroup getBgLayout(WolfRoleConfirmDialogFragment owner) {
        return owner.mBgLayout;
    }

    public static int[] getCardPositions(WolfRoleConfirmDialogFragment owner) {
        return owner.cardPositions;
    }

    public static Runnable getDismissTask(WolfRoleConfirmDialogFragment owner) {
        return owner.dismissTask;
    }

    /**
     * Only helper classes read or change this flag, through these two accessors.
     */
    public static boolean isConfirmed(WolfRoleConfirmDialogFragment owner) {
        return owner.confirmed;
    }

    public static void setConfirmed(WolfRoleConfirmDialogFragment owner, boolean confirmed) {
        owner.confirmed = confirmed;
    }
}
