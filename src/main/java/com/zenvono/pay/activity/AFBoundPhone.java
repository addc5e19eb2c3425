/*
 * Runs a two-step phone binding on one form: both buttons first need a valid number, the code
 * button asks for a code, and the bind button sends the typed code with that number. This screen
 * is the callback for both requests, so onSuccess tells them apart by returnCode, not by url. Code
 * 17 starts a 60-second resend countdown. Code 18 stores the number on the shared user info and
 * closes with the result. Any other code only shows the server's message.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a phone number to the account: a code is sent to the phone ("uc/authCode", returnCode 17),
 * then the phone and code are checked ("uc/bind/phone", returnCode 18). On success the screen
 * returns {@link #bindType} with the number in the "phone" extra.
 */
public class AFBoundPhone extends BaseActivity implements ResponseCallback {

	static int bindType = 1;

	EditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	Button boundButton;
	ProgressDialog progressDialog;
	CountDownTimer codeTimer;
	/**
	 * Reread on every click, so the bind request uses whatever number is in the field then, which
	 * can differ from the one the code was sent to.
	 */
	String phone;
	UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();

	@Override
	public String getTitleText() {
		return "绑定手机";
	}

	@Override
	public View createView() {
		View view = inflateLayout("anfan_bound_phone");
		phoneInput = (EditText) findViewByName(view, "et_phone");
		codeInput = (EditText) findViewByName(view, "et_code");
		sendCodeButton = (Button) findViewByName(view, "anfan_btn_getcode");
		boundButton = (Button) findViewByName(view, "anfan_bound_phone_boundbtn");
		sendCodeButton.setOnClickListener(this);
		boundButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		// Lasts 60 s and ticks every second. With 42300 ms left, integer division makes the button
		// read 42s. onFinish makes it clickable again.
		codeTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long left) {
				sendCodeButton.setClickable(false);
				sendCodeButton.setText("重新发送(" + left / 1000 + "s)");
			}

			@Override
			public void onFinish() {
				sendCodeButton.setClickable(true);
				sendCodeButton.setText("获取验证码");
			}
		};
		return view;
	}

	@Override
	protected void onViewClick(View v) {
		phone = phoneInput.getText().toString().trim();
		if (!ActivityUtil.isPhoneNumber(phone)) {
			showToast("请输入正确的手机号");
		} else if (v == sendCodeButton) {
			new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/authCode"), this,
					ApiParams.bindPhoneParams(phone, userInfo));
		} else if (v == boundButton) {
			String code = codeInput.getText().toString().trim();
			if (code.length() == 0) {
				showToast("请输入验证码");
			} else {
				new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/bind/phone"), this,
						ApiParams.verifyPhoneParams(phone, code, userInfo));
			}
		}
	}

	@Override
	public void onStart(String url) {
		progressDialog.show();
	}

	@Override
	public void onSuccess(String url, String result) {
		progressDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(result);
			int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
			showToast(jsonObject.getString(ResponseKeys.msgKey));
			if (returnCode == 17) {
				codeTimer.start();
			} else if (returnCode == 18) {
				userInfo.setPhoneNum(phone);
				setResult(bindType, new Intent().putExtra("phone", phone));
				finish();
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key is handled as a failed request, so the user sees the
			// retry toast.
			onFailure(url, 0, "");
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		progressDialog.dismiss();
		showToast("请求失败,请重试");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled here so that no later tick or finish touches the button after the screen is
		// gone.
		codeTimer.cancel();
	}
}
