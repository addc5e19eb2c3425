/*
 * Shows a transparent full-screen dialog with a GIF when a vow pool is full, then closes it on a
 * timer. newInstance stores the pool info in the arguments, and onCreate reads it back.
 * onViewCreated binds the views, starts the GIF and posts spillRunnable on the GIF view. The
 * runnable reposts itself each second while counting spillCount down, then shows the reward toast
 * and dismisses. onDestroy removes any pending post.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifEngine;
import unnamed.MainApi;
import unnamed.PoolSpillGifCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;
import unnamed.VowPoolInfo;

/**
 * 允愿池爆满后弹出的GIF图，需要定时消失
 */
public class PoolSpillFragment extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static Runnable getSpillRunnable(PoolSpillFragment owner) {
        return owner.spillRunnable;
    }


    public static final String TAG = PoolSpillFragment.class.getSimpleName();

    public static String poolGifUrl = "http://cdn.example/pool_spill.gif";
    public static String poolGifUrlAlt = "http://cdn.example/pool_spill_alt.gif";

    public GifImageView gifImage;

    VowPoolInfo poolInfo;
    TextView desText;

    /**
     * Seconds left before closing. With 7, the first run comes 1s after the view is created, seven
     * more reposts follow, and the dialog closes at about 8s.
     */
    public int spillCount = 7;

    /**
     * One shared instance, so reposts and removeCallbacks in onDestroy refer to the same object.
     */
    private Runnable spillRunnable = new PoolSpillRunnable();

    private class PoolSpillRunnable implements Runnable {
        @Override
        public void run() {
            // A post on the gif's view outlives the dialog's window (removeCallbacks in onDestroy
            // then misses it): once the fragment has left its activity there is nothing to close.
            if (!isAdded()) {
                return;
            }
            if (spillCount > 0) {
                spillCount--;
                gifImage.postDelayed(spillRunnable, 1000);
                return;
            }
            try {
                // The toast appears only when the pool carries a positive reward and the fragment
                // still has an activity.
                if (poolInfo != null && getActivity() != null && poolInfo.getPoolGoldbean() > 0) {
                    ToastDialogUtil.showToast("您的许愿池已满，恭喜您获得" + poolInfo.getPoolGoldbean() + "金豆奖励");
                }
                dismiss();
            } catch (IllegalStateException ex) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(PoolSpillFragment.this);
                ft.commitAllowingStateLoss();
            }
        }
    }

    public PoolSpillFragment() {
        // Required empty public constructor
    }

    public static PoolSpillFragment newInstance(VowPoolInfo poolInfo) {
        PoolSpillFragment fragment = new PoolSpillFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VowPoolInfo.class.getSimpleName(), poolInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullTransparentStyle);
        // Uses the same key as newInstance, the VowPoolInfo class's simple name.
        poolInfo = getArguments().getParcelable(VowPoolInfo.class.getSimpleName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pool_spill, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        gifImage.postDelayed(spillRunnable, 1000);
    }

    private void initViews(View view) {
        gifImage = (GifImageView) view.findViewById(R.id.gif_image);
        desText = (TextView) view.findViewById(R.id.des);
        refreshView();
    }

    private void refreshView() {
        MainApi mainApi = ServiceLocator2.get(MainApi.class);
        VoiceRoomInfo roomInfo = mainApi.getSettings();
        // The reward text shows only when the room's uid equals the current user's and the reward
        // is positive; otherwise it is hidden.
        if (roomInfo != null && roomInfo.getUid() == ServiceLocator2.get(UserManager.class).getCurrentUid()
                && poolInfo != null && poolInfo.getPoolGoldbean() > 0) {
            desText.setText(String.format("你的许愿池已满，恭喜获得%d金豆奖励", poolInfo.getPoolGoldbean()));
            desText.setVisibility(View.VISIBLE);
        } else {
            desText.setVisibility(View.GONE);
        }
        // Always loads poolGifUrl into the view; the callback gets this fragment.
        GifEngine.getInstance().display(gifImage, poolGifUrl, new PoolSpillGifCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A tap outside the dialog closes it before the timer runs out.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroy() {
        // gifImage is null when the view was never created, so there is nothing to remove.
        if (gifImage != null) {
            gifImage.removeCallbacks(spillRunnable);
        }
        super.onDestroy();
    }
}
