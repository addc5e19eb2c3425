/*
 * Shows a bottom-anchored, full-screen transparent dialog that offers to resend a gift, with a
 * countdown on the resend view. show packs the gift JSON, rid, owner honor and optional extras
 * into the arguments, onCreate unpacks them, and onCreateView inflates the layout and starts the
 * countdown. The countdown task and the click listeners are built with this fragment, and the
 * public static accessors let any class holding an instance reach its private state, such as the
 * countdown, extras and resend view. Dismissing clears the resend view, after which a restart only
 * resets the counters.
 */
package com.valnetec.common.gift;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.HashMap;

import unnamed.GiftMessageInfo;
import unnamed.ReBuyConfirmClickListener;
import unnamed.ReBuyCountdownTask;
import unnamed.ReBuyDismissClickListener;

public class ReBuyGiftDialogFragment extends FixedDialogFragment {
	private static final String TAG = ReBuyGiftDialogFragment.class.getSimpleName();

	/**
	 * Reset to 3 by every startCountdown and lowered by decrementCountdown.
	 */
	private int countdown = 3;
	private int resendCount = 0;
	private String rid;

	private GiftMessageInfo giftMessage;

	private TextView resendView;

	private HashMap extras;

	private Runnable countdownTask = new ReBuyCountdownTask(this);

	private int ownerHonor;

	public static GiftMessageInfo getGiftMessage(ReBuyGiftDialogFragment fragment) {
		return fragment.giftMessage;
	}

	public static String getRid(ReBuyGiftDialogFragment fragment) {
		return fragment.rid;
	}

	public static HashMap getExtras(ReBuyGiftDialogFragment fragment) {
		return fragment.extras;
	}

	public static void restartCountdown(ReBuyGiftDialogFragment fragment) {
		fragment.startCountdown();
	}

	public static TextView getResendView(ReBuyGiftDialogFragment fragment) {
		return fragment.resendView;
	}

	/** 倒计时减一，返回减之前的值 */
	public static int decrementCountdown(ReBuyGiftDialogFragment fragment) {
		// Post-decrement: with countdown at 3 this returns 3 and leaves 2.
		return fragment.countdown--;
	}

	public static int getCountdown(ReBuyGiftDialogFragment fragment) {
		return fragment.countdown;
	}

	public static Runnable getCountdownTask(ReBuyGiftDialogFragment fragment) {
		return fragment.countdownTask;
	}

	public static void show(String giftMessageInfoStr,String rid,HashMap extras,FragmentActivity activity,int owerHonor){
		ReBuyGiftDialogFragment fragment = new ReBuyGiftDialogFragment();

		Bundle args = new Bundle();
		args.putString ("giftMessageInfoStr",giftMessageInfoStr);
		args.putInt	   ("ownerHonor",owerHonor);
		args.putString ("rid",rid);
		// Extras are stored only when non-null, and onCreate checks for the key, so a null map
		// leaves the extras field null.
		if(extras != null){
			args.putSerializable("HashMap",extras);
		}
		fragment.setArguments(args);
		fragment.show(activity.getSupportFragmentManager(), "ReBuyGiftDialogFragment");
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullTransparentStyle);

		Bundle args = getArguments();
		// Without arguments, rid and giftMessage stay null and ownerHonor stays 0.
		if(null != args){
			rid = args.getString("rid");
			if(args.containsKey("HashMap")) {
				extras = (HashMap) args.getSerializable("HashMap");
			}
			ownerHonor = args.getInt("ownerHonor");
			this.giftMessage = GiftMessageInfo.fromJson(args.getString("giftMessageInfoStr"));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (null != dialog) {
			// Makes the window fill the screen in both directions and lets a touch outside the
			// content cancel the dialog.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.BOTTOM);

		View root = inflater.inflate(R.layout.dialog_fragment_rebuy_gift, container, false);
		bindViews(root);
		return root;
	}

	private void bindViews(View root) {
		root.setOnClickListener(new ReBuyDismissClickListener(this));
		resendView  = (TextView) root.findViewById(R.id.resend_gift_view);
		// This call must come after resendView is assigned, because startCountdown skips all view
		// work while resendView is null.
		startCountdown();
		resendView.setOnClickListener(new ReBuyConfirmClickListener(this));
	}

	private void startCountdown() {
		// Counts every start, so after the first bind resendCount is 1 and each restart adds one.
		resendCount++;
		countdown = 3;
		if (resendView != null) {
			// Removing any pending tick first keeps a restart from leaving two ticks queued on the
			// view.
			resendView.removeCallbacks(countdownTask);
			resendView.setText(getString(R.string.resend_gift_hint, countdown));
			// The hint shows 3 at once, and the first tick fires one second later.
			resendView.postDelayed(countdownTask, 1000);
		}
	}


	@Override
	public void dismiss() {
		// Sends every dismiss through the state-loss variant so that the view cleanup below runs
		// either way.
		dismissAllowingStateLoss();
	}

	@Override
	public void dismissAllowingStateLoss() {
		super.dismissAllowingStateLoss();
		// With the view cleared, later startCountdown calls reset the counters but show and post
		// nothing.
		resendView = null;
	}
}
