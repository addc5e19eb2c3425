/*
 * Dialog fragment that shows a promotion layout with a single OK button, which gets a
 * DismissClickListener3 built from this fragment. The url travels in the arguments bundle so it
 * survives recreation, and it is copied into a field when the view is built so getUrl can return
 * it.
 */
package com.valnetec.coco.payment.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DismissClickListener3;

public class RechargePromotionFragment extends FixedDialogFragment {
	private String url;

	public static String getUrl(RechargePromotionFragment fragment) {
		return fragment.url;
	}

	public static RechargePromotionFragment newInstance(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);

		RechargePromotionFragment fragment = new RechargePromotionFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set here, before the dialog is created, for the transparent dialog
		// theme to apply.
		setStyle(STYLE_NORMAL, R.style.Theme_TransDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog can be dismissed with the back key or by touching outside it, as well as
		// through the OK button.
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		// Until this line runs, url is null, so getUrl returns null before the view exists.
		url = getArguments().getString("url");

		View view = inflater.inflate(R.layout.fragment_recharge_promotion, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.ok_button).setOnClickListener(new DismissClickListener3(this));
	}

	@Override
	public void onStart() {
		super.onStart();

		// The dialog's window is set up only once the dialog is shown, so its horizontal centering
		// is applied in onStart rather than at creation.
		getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
	}
}
