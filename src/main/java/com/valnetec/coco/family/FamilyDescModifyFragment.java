/*
 * A screen for editing the current family's summary, capped at 30 characters. onViewCreated takes
 * the family from ItemApi.currentItem() and then builds the views, so setupViews can read its
 * summary. The title bar's save and cancel actions go to listener objects and the text watcher is
 * given this fragment; static helpers let such outside code reach the input, the counter, the
 * input method manager and sendDescUpdate.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FamilyDescCancelClickListener;
import unnamed.FamilyDescModifyCallback;
import unnamed.FamilyDescSaveClickListener;
import unnamed.FamilyDescWatcher;
import unnamed.FamilyInfo;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class FamilyDescModifyFragment extends BaseFragment {
	private FamilyInfo familyInfo;
	private EditText descInput;
	private TextView counterView;

	public static EditText readDescInput(FamilyDescModifyFragment fragment) {
		return fragment.descInput;
	}

	public static void callSendDescUpdate(FamilyDescModifyFragment fragment, String content) {
		fragment.sendDescUpdate(content);
	}

	/**
	 * inputMethodManager is not declared in this class, so both of these readers return the field
	 * inherited from BaseFragment.
	 */
	public static InputMethodManager readInputMethodManager(FamilyDescModifyFragment fragment) {
		return fragment.inputMethodManager;
	}

	public static TextView readCounterView(FamilyDescModifyFragment fragment) {
		return fragment.counterView;
	}

	public static InputMethodManager peekInputMethodManager(FamilyDescModifyFragment fragment) {
		return fragment.inputMethodManager;
	}

	/**
	 * 启动此Fragment
	 */
	public static void launch(Context context) {
		FragmentLauncher launcher = new FragmentLauncher(context, FamilyDescModifyFragment.class);
		launcher.withExtendsFrom(2).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_feed_back_changed, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		// Must run before setupViews, which reads familyInfo's summary without a null check.
		familyInfo = itemApi.currentItem();
		setupViews();
	}

	private void setupViews() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById2(R.id.title_bar);
		titleBar.setRightTvVisible(View.VISIBLE);
		titleBar.setRightTvText("保存");
		titleBar.setRightTvClickListener(new FamilyDescSaveClickListener(this));
		titleBar.setLeftImageClickListener(new FamilyDescCancelClickListener(this));

		String content = familyInfo.getSummary();
		int textLimit = 30;
		// The counter shows characters left, clamped at zero: a 12-character summary shows 18, and
		// a 35-character one shows 0 rather than -5.
		int textLength = TextUtils.isEmpty(content) ? 0 : content.length();
		int num = textLimit - textLength;
		if (num < 0) {
			num = 0;
		}

		// 描述
		descInput = (EditText) findViewById2(R.id.et_content);
		descInput.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(textLimit)
				});
		descInput.setFocusable(true);
		descInput.requestFocus();
		if (!TextUtils.isEmpty(content)) {
			descInput.setTextKeepState(content);
			// The caret goes to the length of the trimmed text, so for "hello  " it sits at 5,
			// before the trailing spaces.
			descInput.setSelection(descInput.getText().toString().trim().length());
		}

		// 计数器
		counterView = ((TextView) findViewById2(R.id.tv_content_size));
		counterView.setText(String.valueOf(num));
		descInput.addTextChangedListener(new FamilyDescWatcher(this));
	}

	private void sendDescUpdate(String content) {
		ToastDialogUtil.showLoading(getActivity());

		// 请求设置新的摘要
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		// Sends the family uid, the current slogan unchanged and the new summary, after the
		// loading indicator is shown.
		itemApi.fetchItemRange(familyInfo.getFamilyUid(), familyInfo.getSlogan(), content, new FamilyDescModifyCallback(this, this));
	}
}
