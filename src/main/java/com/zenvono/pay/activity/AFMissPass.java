/*
 * Password-reset screen: the user enters a phone number or email, requests a verification code,
 * then submits the code with a new password. Every click goes through onViewClick. The code button
 * checks the account and posts it to uc/authCode2 with a SendCodeCallback. The submit button
 * checks all three fields through checkInput and posts them to uc/phone/ResetPwd. createView must
 * run first, because it binds every field and builds the CodeCountDown that onDestroy cancels.
 * accountName is shared state, written by each click and read by checkInput.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvono.pay.AppConfig;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;

public class AFMissPass extends BaseActivity {

	private TextView loginLink;
	private TextView serviceQqText;
	Button submitButton;
	Button codeButton;
	EditText userField;
	EditText codeField;
	EditText pwdField;
	/**
	 * checkInput reads this field, so each click handler assigns it from the account box before
	 * any check runs.
	 */
	private String accountName = "";
	ProgressDialog progressDialog;
	CodeCountDown countDown;

	@Override
	protected void onViewClick(View v) {
		if (v == submitButton) {
			accountName = userField.getText().toString();
			// The code and password are trimmed but the account text is not, so surrounding spaces
			// stay in accountName and reach the phone-or-email check.
			String authCode = codeField.getText().toString().trim();
			String pwd = pwdField.getText().toString().trim();
			if (checkInput(accountName, authCode, pwd)) {
				resetPassword(accountName, authCode, pwd);
			}

		} else if (v == codeButton) {
			accountName = userField.getText().toString();
			// An empty account does nothing and shows no toast. A malformed one shows a toast and
			// sends no request.
			if (!TextUtils.isEmpty(accountName)) {
				if(!ActivityUtil.isPhoneOrEmail(accountName))
				{
					showToast("请输入正确的手机号或邮箱地址");
				}
				else
				{
					// A fresh 60-second timer that ticks every second is stored in countDown,
					// replacing the one built in createView. onDestroy cancels whichever timer is
					// current.
					countDown = new CodeCountDown(this, 60000, 1000);
					requestCode(accountName);
				}
			} 
		} else if (loginLink == v) {
			this.finish();
		}
	}

	/**
	 * Returns true only when accountName is a phone or email, the code is non-empty and the
	 * password has at least 6 characters. For example, a 5-character password shows a toast and
	 * returns false. An invalid account returns false without a toast.
	 */
	private boolean checkInput(String user, String code, String pwd) {

		if (ActivityUtil.isPhoneOrEmail(accountName)) {
			if (code.equals("")) {
				showToast("请输入验证码");
				
			} else if (pwd.length() < 6) {
				showToast("密码不能少于6位");
				
			} else
				return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Relies on createView having assigned countDown before the activity is destroyed.
		countDown.cancel();
	}
	
	@Override
	public String getTitleText() {

		return "忘记密码";
	}

	@Override
	public View createView() {
		String action = this.getIntent().getAction();
		View content = null;
		// When the intent action equals AFManager's simple name, the full-page layout is used and
		// the login link and service text are not bound. Otherwise a dialog-style window without a
		// title bar is set up and those two views are wired.
		if (AFManager.class.getSimpleName().equals(action)) {
			content = this.inflateLayout("anfan_findpass");
		} else {
			super.initWindow();
			super.setTitleBarVisible(false);
			content = this.inflateLayout("anfan_dialog_findpass");
			loginLink = (TextView) this.findViewByName(content, "tv_login");
			loginLink.setOnClickListener(this);
			serviceQqText = (TextView) this.findViewByName(content, "tv_service_qq");
			serviceQqText.setText("客服QQ:"
					+ AppConfig.getServiceQQ());
		}
		submitButton = (Button) this.findViewByName(content, "anfan_findpass_findbtn");
		codeButton = (Button) this.findViewByName(content, "anfan_btn_getcode");
		userField = (EditText) this.findViewByName(content, "et_user");
		codeField = (EditText) this.findViewByName(content, "et_code");
		pwdField = (EditText) this.findViewByName(content, "et_pwd");

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		progressDialog.setCanceledOnTouchOutside(true);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);

		countDown = new CodeCountDown(this, 60000, 1000);

		return content;
	}

	private void requestCode(String user) {

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/authCode2"),
				new SendCodeCallback(this), ApiParams.phoneParams(user));
	}

	private void resetPassword(String user, String code, String pwd) {

		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/phone/ResetPwd"),
				new ResetPasswordSubmitCallback(this,user,pwd), ApiParams.smsCodeParams(user, pwd, code));
	}

}
