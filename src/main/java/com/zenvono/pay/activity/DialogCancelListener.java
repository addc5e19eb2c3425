package com.zenvono.pay.activity;

import android.content.DialogInterface;

/**
 * Cancelling the login form's progress lets the user press login again.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

	final AFLogin login;

	DialogCancelListener(AFLogin l) {
		this.login = l;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		login.confirmButton.setClickable(true);
	}
}
