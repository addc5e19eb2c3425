/*
 * Third step of password retrieval: the user types a new password twice, and the confirm button
 * unlocks once both entries have at least six characters. initViews wires the back listener, one
 * text watcher per field and PasswordConfirmListener, each given this fragment. The static
 * accessors hand those objects the private fields, the host activity and the button check. This
 * fragment checks only the lengths, not whether the two entries match.
 */
package com.valnetec.coco.fragment.retrievepasswd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RetrievePasswordActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.RetrievePasswdStep3BackListener;
import unnamed.RetrievePasswdStep3PasswordWatcher;
import unnamed.RetrievePasswdStep3ConfirmWatcher;
import unnamed.PasswordConfirmListener;

//找回密码第三步(设置新密码)
@Deprecated
public class RetrievePasswdStep3Fragment extends BaseFragment
{
	private RetrievePasswordActivity retrieveActivity;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button nextButton;
	
	public static RetrievePasswdStep3Fragment newInstance()
	{
		RetrievePasswdStep3Fragment fragment = new RetrievePasswdStep3Fragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.retrieve_password_step3_fragment, container, false);
		
		initViews();
		
		return rootView;
	}
	
	private void initViews()
	{
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.layoutTitleBar);
		titleBar.setMiddleTitle(R.string.new_password);
		titleBar.setLeftImageClickListener(new RetrievePasswdStep3BackListener(this));
		
		passwordEdit = (EditText) rootView.findViewById(R.id.editTextPasswdFirst);
		passwordEdit.addTextChangedListener(new RetrievePasswdStep3PasswordWatcher(this));
		confirmEdit = (EditText) rootView.findViewById(R.id.editTextPasswdFirstConfirm);
		confirmEdit.addTextChangedListener(new RetrievePasswdStep3ConfirmWatcher(this));
		nextButton = (Button) rootView.findViewById(R.id.buttonConfirm);
		nextButton.setOnClickListener(new PasswordConfirmListener(this));
		
		updateNextButton();
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a RetrievePasswordActivity; any other activity makes this cast throw
		// ClassCastException.
		retrieveActivity = (RetrievePasswordActivity) activity;
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		retrieveActivity = null;
	}
	
	private void updateNextButton()
	{
		// Both trimmed values must reach six characters, so "abcdef" with "abc" keeps the button
		// disabled.
		if(passwordEdit.getText().toString().trim().length() >= 6 && confirmEdit.getText().toString().trim().length() >= 6)
		{
			nextButton.setEnabled(true);
			nextButton.setAlpha(1F);
		}
		else
		{
			nextButton.setEnabled(false);
			nextButton.setAlpha(0.5F);
		}
	}
	
	/**
	 * Static entry point that re-runs the button check for the given fragment from outside the
	 * class.
	 */
	public static void refreshNextButton(RetrievePasswdStep3Fragment fragment)
	{
		fragment.updateNextButton();
	}
	
	/**
	 * 输入为空时弹出键盘，否则隐藏键盘
	 */
	public void hideKeyboard()
	{
		if(getActivity()!=null)
		{
			if(passwordEdit!=null)
			{
				InputMethodManager ipManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Only the first password field decides whether the keyboard is shown or hidden;
				// the confirm field is not consulted.
				if (TextUtils.isEmpty(passwordEdit.getText().toString()))
				{
					passwordEdit.requestFocus();
					ipManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				else
				{
					ipManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}
		}
	}
	
	public static EditText getPasswordEdit(RetrievePasswdStep3Fragment fragment)
	{
		return fragment.passwordEdit;
	}
	
	public static RetrievePasswordActivity getRetrieveActivity(RetrievePasswdStep3Fragment fragment)
	{
		return fragment.retrieveActivity;
	}
	
	public static EditText getConfirmEdit(RetrievePasswdStep3Fragment fragment)
	{
		return fragment.confirmEdit;
	}
}
