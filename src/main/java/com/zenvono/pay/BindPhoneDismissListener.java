/*
 * Cancel listener on the bind-phone dialog: however the dialog is cancelled (either button, the
 * close icon or the back key), it starts the notice fetch for the stored activity.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.DialogInterface;

class BindPhoneDismissListener implements DialogInterface.OnCancelListener
{

	final Activity        activity;
	final NoticeManager manager;

	BindPhoneDismissListener(NoticeManager manager, Activity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		manager.fetchNotices(activity);
	}

}
