/*
 * Click handler for the bind-phone dialog's cancel button; it cancels rather than dismisses, so
 * BindPhoneDismissListener runs and notices are then fetched.
 */
package com.zenvono.pay;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneCancelListener implements View.OnClickListener
{

	final NoticeManager noticeManager;

	final AlertDialog     dialog;

	BindPhoneCancelListener(NoticeManager noticeManager, AlertDialog dialog)
	{
		this.noticeManager = noticeManager;

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}

}
