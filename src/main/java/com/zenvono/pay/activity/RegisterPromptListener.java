/*
 * Handles the register prompt dialog. Register hides the login activity and opens registration for
 * result with request code 10, with its title shown. Cancel reports the stored user as logged in,
 * finishes the login activity and clears all windows.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zenvono.pay.entity.UserInfo;

class RegisterPromptListener implements View.OnClickListener {

	final AlertDialog dialog;
	final Button registerButton,cancelButton;
	
	final UserInfo info;
	
	final AFLogin login;
	
	RegisterPromptListener(AFLogin l, Button r, AlertDialog d, Button c, UserInfo i){
		this.login = l;
		this.registerButton = r;
		this.dialog = d;
		this.cancelButton = c;
		this.info = i;
	}
	
	
	@Override
	public void onClick(View view){
		if(view == registerButton){

			
			// The activity is hidden rather than finished, so it stays alive to receive the
			// registration result.
			login.setVisible(false);
			dialog.dismiss();

			Intent r_intent = new Intent(login, AFRegister.class);
			r_intent.putExtra("show_title", true);
			login.startActivityForResult(r_intent, 10);
		}else if(view == cancelButton){
			dialog.dismiss();
			if(login.loginCallback != null){
				login.loginCallback.onLoginSuccess(info.uid,info.uuid,info.ucid);
			}
			login.finish();
			BaseActivity.clearWindows();
		}
	}
}
