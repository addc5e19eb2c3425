/*
 * Checks the typed address locally and posts the bind request only when it passes, sending the
 * user's uid, ucid and uuid with it. The response goes to BoundEmailCallback, which is handed this
 * screen. A failed check shows a toast and sends nothing.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds an email to the account ("uc/bind/email"); on success the screen returns
 * {@link #bindType} with the address in the "email" extra.
 */
public class AFBoundEmail extends BaseActivity {

	/**
	 * Result code this screen returns. The phone screen uses 1, so the caller can tell which
	 * binding finished.
	 */
	static int bindType = 2;

	EditText emailInput;
	Button boundButton;
	ProgressDialog progressDialog;
	/**
	 * Set on each click before the check, so it holds the last address typed, even one that failed
	 * validation.
	 */
	String email;
	/**
	 * Fetched from the SDK when the screen object is constructed, before onCreate runs.
	 */
	UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();

	@Override
	public String getTitleText() {
		return "绑定邮箱";
	}

	@Override
	public View createView() {
		View view = inflateLayout("anfan_bound_email");
		emailInput = (EditText) findViewByName(view, "et_email");
		boundButton = (Button) findViewByName(view, "anfan_bound_email_boundbtn");
		boundButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		return view;
	}

	@Override
	protected void onViewClick(View v) {
		// Trimmed so that leading or trailing spaces neither fail the email check nor reach the
		// server.
		email = emailInput.getText().toString().trim();
		if (!ActivityUtil.isEmail(email)) {
			showToast("请输入正确的邮箱地址");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userInfo.getUid());
		params.put("ucid", userInfo.getUcid());
		params.put("uuid", userInfo.getUuid());
		params.put("email", email);
		new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/bind/email"), new BoundEmailCallback(this), params);
	}
}
