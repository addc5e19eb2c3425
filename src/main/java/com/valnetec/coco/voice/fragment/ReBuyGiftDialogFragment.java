/*
 * Shows a bottom-anchored, full-screen dialog with a resend hint that counts down from three. It
 * is built from arguments that show2 passes: a gift message as JSON, a room id, optional extras
 * and an owner honour value. onCreate parses the arguments, onCreateView places the window, and
 * initViews starts the countdown by posting countdownTask on the hint view one second later. The
 * static accessors let VoiceReBuyCountdownTask and the two click listeners read the private state,
 * decrement the counter and restart it. Dismissal nulls the hint view, after which startCountdown
 * posts nothing.
 */
package com.valnetec.coco.voice.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;

import java.util.HashMap;

import unnamed.VoiceReBuyCountdownTask;
import unnamed.GiftMessageInfo;
import unnamed.ReBuyCloseListener;
import unnamed.ReBuyDismissListener;

/**
 * 送礼物成功后弹出的弹窗
 */
public class ReBuyGiftDialogFragment extends FixedDialogFragment {
    private static final String TAG = ReBuyGiftDialogFragment.class.getSimpleName();

    private int refreshCount = 0;

    private int countdown = 3;
    private TextView countdownView;
    private Runnable countdownTask = new VoiceReBuyCountdownTask(this);
    private String roomId;
    private HashMap extras;
    private int ownerHonor;
    private GiftMessageInfo giftMessage;

    public static GiftMessageInfo getGiftMessage(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.giftMessage;
    }

    public static String getRoomId(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.roomId;
    }

    public static HashMap getExtras(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.extras;
    }

    public static void restartCountdown(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        reBuyGiftDialogFragment.startCountdown();
    }

    public static TextView getCountdownView(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.countdownView;
    }

    /**
     * Post-decrement: with countdown at 3 it returns 3 and leaves the field at 2.
     */
    public static int decrementCountdown(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.countdown--;
    }

    public static int getCountdown(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.countdown;
    }

    public static Runnable getCountdownTask(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        return reBuyGiftDialogFragment.countdownTask;
    }

    /**
     * Extras are stored only when they are not null, and onCreate checks for the key first, so a
     * missing map leaves the field null.
     */
    public static void show2(String giftMessageInfoStr, String rId, HashMap extras, BaseFinishActivity activity, int ownerHonor) {
        ReBuyGiftDialogFragment giftRebuyFragment = new ReBuyGiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftMessageInfoStr", giftMessageInfoStr);
        bundle.putInt("ownerHonor", ownerHonor);
        bundle.putString("rid", rId);
        if (extras != null) {
            bundle.putSerializable("HashMap", extras);
        }

        giftRebuyFragment.setArguments(bundle);
        giftRebuyFragment.show(activity.getSupportFragmentManager(), "ReBuyGiftDialogFragment");
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        setStyle(STYLE_NORMAL, R.style.DialogFullTransparentStyle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("rid");
            if (bundle.containsKey("HashMap")) {
                extras = (HashMap) bundle.getSerializable("HashMap");
            }
            ownerHonor = bundle.getInt("ownerHonor");
            String giftMessageInfoStr = bundle.getString("giftMessageInfoStr");
            // The gift message is parsed again from the JSON string on each creation.
            giftMessage = GiftMessageInfo.fromJson(giftMessageInfoStr);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window size is set in onStart, once the dialog's window exists, to fill the
            // screen in both directions.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View rootView = inflater.inflate(R.layout.dialog_fragment_rebuy_gift, parent, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        rootView.setOnClickListener(new ReBuyDismissListener(this));
        countdownView = (TextView) rootView.findViewById(R.id.resend_gift_view);
        startCountdown();
        countdownView.setOnClickListener(new ReBuyCloseListener(this));
    }

    private void startCountdown() {
        // Each call resets the counter to 3 and removes any pending run of the task before
        // posting. A restart therefore leaves at most one tick queued on the view.
        refreshCount++;
        countdown = 3;
        // Before initViews runs or after dismissal the view is null, so only the counters change.
        if (countdownView != null) {
            countdownView.removeCallbacks(countdownTask);
            countdownView.setText(getString(R.string.resend_gift_hint, countdown));
            countdownView.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void dismiss() {
        // Routed through the state-loss variant so closing still works after the activity has
        // saved its state, and so the hint view is cleared on both paths.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        countdownView = null;
    }
}
