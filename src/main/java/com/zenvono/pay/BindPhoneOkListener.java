/*
 * Click handler for the bind-phone dialog's confirm button. It cancels the dialog first, which
 * also starts the notice fetch through BindPhoneDismissListener. It then opens the AFBoundPhone
 * screen from the activity given to NoticeManager.showBindPhoneDialog.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenvono.pay.activity.AFBoundPhone;

class BindPhoneOkListener implements View.OnClickListener
{

	final Activity        activity;

	final NoticeManager manager;

	final AlertDialog     dialog;

	BindPhoneOkListener(NoticeManager manager, AlertDialog dialog,
			Activity activity)
	{
		this.manager = manager;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		
		Intent i = new Intent(activity, AFBoundPhone.class);
		activity.startActivity(i);

	}

}
