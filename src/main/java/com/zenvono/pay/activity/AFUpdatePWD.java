/*
 * Checks the change-password form in order: both fields filled, then the new length, then the
 * confirmation. The request is sent only when every check passes, and the first failing check
 * shows its toast and stops. The new password is also handed to UpdatePwdCallback along with this
 * screen.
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

/**
 * Changes the password ("uc/password/update"): the old one, and the new one (6 to 20 characters)
 * typed twice.
 */
public class AFUpdatePWD extends BaseActivity {

	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmInput;
	Button submitButton;
	ProgressDialog progressDialog;
	UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();

	@Override
	public String getTitleText() {
		return "修改密码";
	}

	@Override
	public View createView() {
		View view = inflateLayout("anfan_updatepass");
		oldPwdInput = (EditText) findViewByName(view, "et_old_pwd");
		newPwdInput = (EditText) findViewByName(view, "et_new_pwd");
		confirmInput = (EditText) findViewByName(view, "et_confirm_pwd");
		submitButton = (Button) findViewByName(view, "anfan_updatepass_btn");
		submitButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		return view;
	}

	@Override
	protected void onViewClick(View v) {
		String oldPwd = oldPwdInput.getText().toString().trim();
		String newPwd = newPwdInput.getText().toString().trim();
		// Lengths are counted after trimming, so "  abc123  " counts as 6 characters and passes,
		// while a password of only spaces counts as empty.
		if (oldPwd.length() == 0 || newPwd.length() == 0) {
			showToast("请输入旧密码和新密码");
		} else if (newPwd.length() < 6 || newPwd.length() > 20) {
			showToast("密码长度在6-20位之间");
		} else if (!newPwd.equals(confirmInput.getText().toString().trim())) {
			showToast("两次输入的新密码不一致");
		} else {
			// In this call the new password is passed before the old one.
			new HttpRequester().requestWithParams(this, ApiParams.buildUrl("uc/password/update"),
					new UpdatePwdCallback(this, newPwd), ApiParams.changePasswordParams(userInfo.getUid(),
							userInfo.getUcid(), userInfo.getUuid(), newPwd, oldPwd));
		}
	}
}
