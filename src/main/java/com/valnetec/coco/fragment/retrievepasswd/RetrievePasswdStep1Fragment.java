/*
 * First step of password retrieval: the user types a phone number, and the next button unlocks
 * once it has at least 11 characters. initViews wires the title bar, text watcher and next
 * listener, each built with this fragment. The static accessors let those objects reach the
 * private phone field, the host activity and the button check. The host activity is cached between
 * onAttach and onDetach.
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

import unnamed.RetrievePasswdStep1BackListener;
import unnamed.RetrievePasswdStep1TextWatcher;
import unnamed.RetrievePasswdStep1NextListener;

//找回密码第一步(输入手机号)
@Deprecated
public class RetrievePasswdStep1Fragment extends BaseFragment
{
	private RetrievePasswordActivity retrieveActivity;
	private EditText phoneEdit;
	private Button nextButton;
	
	public static RetrievePasswdStep1Fragment newInstance()
	{
		RetrievePasswdStep1Fragment fragment = new RetrievePasswdStep1Fragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.retrieve_password_step1_fragment, container, false);
		
		initViews();
		
		return rootView;
	}
	
	private void initViews()
	{
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.layoutTitleBar);
		titleBar.setMiddleTitle(R.string.retrieve_pass);
		titleBar.setLeftImageClickListener(new RetrievePasswdStep1BackListener(this));
		
		phoneEdit = (EditText) rootView.findViewById(R.id.editTextPhone);
		phoneEdit.addTextChangedListener(new RetrievePasswdStep1TextWatcher(this));
		nextButton = (Button) rootView.findViewById(R.id.buttonGetCode);
		nextButton.setOnClickListener(new RetrievePasswdStep1NextListener(this));
		
		updateNextButton();
	}
	
	private void updateNextButton()
	{
		// The length is taken after trimming, so " 12345678901 " counts as 11 and enables the
		// button; longer input is accepted too.
		if(phoneEdit.getText().toString().trim().length() >= 11)
		{
			nextButton.setAlpha(1F);
			nextButton.setEnabled(true);
		}
		else
		{
			nextButton.setAlpha(0.5F);
			nextButton.setEnabled(false);
		}
	}
	
	/**
	 * Static entry point that re-runs the button check for the given fragment from outside the
	 * class.
	 */
	public static void refreshNextButton(RetrievePasswdStep1Fragment fragment)
	{
		fragment.updateNextButton();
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

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard()
	{
		if(getActivity()!=null)
		{
			if(phoneEdit!=null)
			{
				InputMethodManager ipManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when the field has text; an empty field leaves the
				// keyboard as it is.
				if (!TextUtils.isEmpty(phoneEdit.getText().toString()))
				{
					ipManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}
		}
	}
	
	public static EditText getPhoneEdit(RetrievePasswdStep1Fragment fragment)
	{
		return fragment.phoneEdit;
	}
	
	public static RetrievePasswordActivity getRetrieveActivity(RetrievePasswdStep1Fragment fragment)
	{
		return fragment.retrieveActivity;
	}
}
