/*
 * A dialog offering three family ID verification modes, numbered 1 to 3, each shown as a row with
 * a check image. It is built through newInstance, which puts the family into the arguments, and
 * onCreate reads it back. bindViews marks the check of the family's current mode, and a click on
 * any row moves the mark there and at once submits that mode through ItemApi with a
 * FamilyIdVerifyAuthCallback.
 */
package com.valnetec.coco.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.FamilyIdVerifyAuthCallback;
import unnamed.FamilyInfo;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

/**
 * ID验证
 */
public class FamilyIdVerifyAuthFragment extends FixedDialogFragment implements View.OnClickListener {
	// UI
	private RelativeLayout verifyModeTwoLayout;
	private RelativeLayout verifyModeOneLayout;
	private RelativeLayout verifyModeThreeLayout;
	private ImageView modeTwoCheck;
	private ImageView modeOneCheck;
	private ImageView modeThreeCheck;

	/**
	 * Set from the arguments in onCreate, so the dialog must be created through newInstance;
	 * without arguments getArguments() is null and onCreate fails.
	 */
	private FamilyInfo family;

	/**
	 * 创建新的验证框
	 *
	 * @param family
	 *            家族对象
	 * @return 新的验证框
	 */
	public static FamilyIdVerifyAuthFragment newInstance(FamilyInfo family) {
		FamilyIdVerifyAuthFragment dialog = new FamilyIdVerifyAuthFragment();
		// The family travels in the arguments, so the dialog has it again when the system recreates it.
		Bundle args = new Bundle();
		args.putParcelable("family", family);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called in onCreate because a DialogFragment's style must be set before its dialog is
		// created.
		setStyle(STYLE_NORMAL, R.style.DialogActivityStyle);
		family = getArguments().getParcelable("family");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog already exists when onCreateView runs; these let the user dismiss it with
		// back or a tap outside.
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.id_verify_auth_dialog, container, false);
		bindViews(view);
		return view;
	}

	/**
	 * 控件绑定
	 *
	 * @param view
	 *            视图
	 */
	private void bindViews(View view) {
		verifyModeTwoLayout = (RelativeLayout) view.findViewById(R.id.id_verify_mode_two_layout);
		verifyModeOneLayout = (RelativeLayout) view.findViewById(R.id.id_verify_mode_one_layout);
		verifyModeThreeLayout = (RelativeLayout) view.findViewById(R.id.id_verify_mode_three_layout);
		modeTwoCheck = (ImageView) view.findViewById(R.id.cb_verify_mode_two);
		modeOneCheck = (ImageView) view.findViewById(R.id.cb_verify_mode_one);
		modeThreeCheck = (ImageView) view.findViewById(R.id.cb_verify_mode_three);

		// All three rows share this fragment as listener, and onClick tells them apart by view id.
		verifyModeTwoLayout.setOnClickListener(this);
		verifyModeOneLayout.setOnClickListener(this);
		verifyModeThreeLayout.setOnClickListener(this);

		// 初始化选项
		switch (family.getVerifyMode()) {
			case 1:
				modeTwoCheck.setSelected(false);
				modeThreeCheck.setSelected(false);
				modeOneCheck.setSelected(true);
				break;
			case 2:
				modeTwoCheck.setSelected(true);
				modeThreeCheck.setSelected(false);
				modeOneCheck.setSelected(false);
				break;
			case 3:
				modeTwoCheck.setSelected(false);
				modeThreeCheck.setSelected(true);
				modeOneCheck.setSelected(false);
				break;
		}
	}

	/**
	 * 单击事件
	 *
	 * @param v
	 *            单击控件
	 */
	@Override
	public void onClick(View v) {
		// The marks change at once, before the request is sent, and every click sends a request
		// even when that mode was already selected.
		switch (v.getId()) {
			case R.id.id_verify_mode_two_layout:
				modeTwoCheck.setSelected(true);
				modeThreeCheck.setSelected(false);
				modeOneCheck.setSelected(false);
				submitVerifyMode(2);
				break;
			case R.id.id_verify_mode_one_layout:
				modeTwoCheck.setSelected(false);
				modeThreeCheck.setSelected(false);
				modeOneCheck.setSelected(true);
				submitVerifyMode(1);
				break;
			case R.id.id_verify_mode_three_layout:
				modeTwoCheck.setSelected(false);
				modeThreeCheck.setSelected(true);
				modeOneCheck.setSelected(false);
				submitVerifyMode(3);
				break;
		}
	}

	/**
	 * ID验证
	 *
	 * @param verifyMode
	 *            验证方式
	 */
	private void submitVerifyMode(int verifyMode) {
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		// Only the uid and the mode are sent; every other field is passed as null.
		itemApi.submitItem(family.getFamilyUid(), null, null, null, null, null, verifyMode, new FamilyIdVerifyAuthCallback(this, this));
	}
}
