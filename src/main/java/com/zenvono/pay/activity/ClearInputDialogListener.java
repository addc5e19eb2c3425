/*
 * Handles the two buttons of a login-screen dialog. One dismisses the dialog and empties the
 * password field; the other dismisses it and opens the password recovery activity.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 清除密码输入框，或进入找回密码
 */
class ClearInputDialogListener implements View.OnClickListener {

	final AlertDialog dialog;
	final Button clearButton,forgetButton;
	
	final AFLogin login;
	
	ClearInputDialogListener(AFLogin l, Button c, AlertDialog d, Button f){
		this.login = l;
		this.clearButton = c;
		this.dialog = d;
		this.forgetButton = f;
	}
	
	
	@Override
	public void onClick(View view){
		// Buttons are matched by identity, so clicks from any other view do nothing.
		if(view == clearButton){

			dialog.dismiss();

			if (login.et_pwd != null) {

				login.et_pwd.setText("");

			}

		}else if(view == forgetButton){
			dialog.dismiss();
			login.startActivity(new Intent(login, AFMissPass.class));
		}
	}
}
