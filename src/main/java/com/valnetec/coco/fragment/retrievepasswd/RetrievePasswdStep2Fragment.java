/*
 * Second step of password retrieval: the user enters the SMS code, the submit button unlocks at
 * four characters, and the resend link runs a 45-second countdown. startCountdown disables the
 * link and schedules a ResendCountdownTask every second on a java.util.Timer. The task is built
 * with this fragment, and the static accessors let it read and decrement countdownSeconds and push
 * link text and state back through requestDispatchAction. onDestroyView cancels the timer.
 * showPhoneHint fills in the masked phone number and needs the view to exist.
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
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RetrievePasswordActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Timer;

import unnamed.RetrievePasswdStep2BackListener;
import unnamed.RetrievePasswdStep2TextWatcher;
import unnamed.RetrievePasswdStep2VerifyListener;
import unnamed.RetrievePasswdStep2ResendListener;
import unnamed.ResendCountdownTask;
import unnamed.ResendButtonUpdater;

//找回密码第二步(输入手机验证码)
@Deprecated
public class RetrievePasswdStep2Fragment extends BaseFragment
{
	private RetrievePasswordActivity retrieveActivity;
	private EditText codeEdit;
	private TextView sendCodeView;
	private Button nextButton;
	/**
	 * Seconds left before a resend is allowed; reset to 45 whenever a countdown starts.
	 */
	private int countdownSeconds = 45;
	/**
	 * Created on the first countdown and discarded in onDestroyView.
	 */
	private Timer countdownTimer;
	private TextView hintView;
	
	public static RetrievePasswdStep2Fragment newInstance()
	{
		RetrievePasswdStep2Fragment fragment = new RetrievePasswdStep2Fragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.retrieve_password_step2_fragment, container, false);
		
		initViews();
		
		return rootView;
	}
	
	private void initViews()
	{
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.layoutTitleBar);
		titleBar.setMiddleTitle("手机验证");
		titleBar.setLeftImageClickListener(new RetrievePasswdStep2BackListener(this));
		
		codeEdit = (EditText) rootView.findViewById(R.id.editTextCode);
		codeEdit.addTextChangedListener(new RetrievePasswdStep2TextWatcher(this));
		
		sendCodeView = (TextView) rootView.findViewById(R.id.textViewSendCode);
		sendCodeView.setOnClickListener(new RetrievePasswdStep2ResendListener(this));
		
		nextButton = (Button) rootView.findViewById(R.id.buttonRegisterNext);
		nextButton.setOnClickListener(new RetrievePasswdStep2VerifyListener(this));
		nextButton.setText(getString(R.string.submit_phone_code));
		
		hintView = (TextView) rootView.findViewById(R.id.textViewPhoneHint);
		
		updateNextButton();
	}
	
	public void showPhoneHint(String phone)
	{
		// Needs at least 11 characters; an empty or shorter number, or a call before the view
		// exists, leaves the hint unchanged.
		if(!TextUtils.isEmpty(phone) && phone.length()>=11)
		{
			if(rootView!=null)
			{
				//取手机号前三位和后三位填入提示
				String hintString = getString(R.string.phone_hint, phone.substring(0, 3), phone.substring(8));
				hintView.setText(hintString);
			}
		}
	}
	
	public static void refreshNextButton(RetrievePasswdStep2Fragment fragment)
	{
		fragment.updateNextButton();
	}
	
	private void updateNextButton()
	{
		// The text is not trimmed, so four spaces also enable the button.
		if(codeEdit.getText().toString().length() >= 4)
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
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		retrieveActivity = (RetrievePasswordActivity) activity;
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		retrieveActivity = null;
	}
	
	/**
	 * 开始倒计时
	 */
	public void startCountdown()
	{
		if(sendCodeView!=null)
		{
			// The null check skips calls made before the view exists; the link stays disabled and
			// selected until the countdown task changes it.
			sendCodeView.setEnabled(false);
			sendCodeView.setSelected(true);
			countdownSeconds = 45;
			scheduleCountdown();
		}
	}
	
	/**
	 * 每秒执行一次倒计时任务
	 */
	private void scheduleCountdown()
	{
		countdownSeconds = 45;
		if(countdownTimer==null)
		{
			countdownTimer = new Timer();
		}
		// Fires at once and then every 1000 ms; each call adds another task to the same timer.
		countdownTimer.schedule(new ResendCountdownTask(this), 0, 1000);
	}
	
	public static int decrementCountdown(RetrievePasswdStep2Fragment fragment)
	{
		// Post-decrement returns the value before decreasing it, e.g. 45 is returned and the field
		// becomes 44.
		return fragment.countdownSeconds--;
	}
	
	public static int getCountdownSeconds(RetrievePasswdStep2Fragment fragment)
	{
		return fragment.countdownSeconds;
	}
	
	public static TextView getSendCodeView(RetrievePasswdStep2Fragment fragment)
	{
		return fragment.sendCodeView;
	}
	
	public static void requestDispatchAction(RetrievePasswdStep2Fragment fragment, CharSequence text, boolean selected)
	{
		fragment.dispatchAction(text, selected);
	}
	
	private void dispatchAction(CharSequence text, boolean selected)
	{
		// Timer tasks run on the Timer's own thread, so the link update is handed to
		// CocoApplication.post together with the text and selected flag.
		CocoApplication.getInstance().post(new ResendButtonUpdater(this, selected, text));
	}
	
	/**
	 * 输入为空时弹出键盘，否则隐藏键盘
	 */
	public void hideKeyboard()
	{
		if(getActivity()!=null)
		{
			if(codeEdit!=null)
			{
				InputMethodManager ipManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (TextUtils.isEmpty(codeEdit.getText().toString()))
				{
					codeEdit.requestFocus();
					ipManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				else
				{
					ipManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}
		}
	}
	
	public static EditText getCodeEdit(RetrievePasswdStep2Fragment fragment)
	{
		return fragment.codeEdit;
	}
	
	public static RetrievePasswordActivity getRetrieveActivity(RetrievePasswdStep2Fragment fragment)
	{
		return fragment.retrieveActivity;
	}
	

	@Override
	public void onDestroyView() {
		if (countdownTimer != null) {
			// A cancelled Timer cannot schedule again, so the field is cleared and the next
			// countdown creates a fresh one.
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroyView();
	}
	
	
}
