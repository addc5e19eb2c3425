/*
 * Click handler for the bind-phone dialog's close icon; like the cancel button it calls cancel(),
 * which triggers BindPhoneDismissListener and the notice fetch.
 */
package com.zenvono.pay;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneCloseListener implements View.OnClickListener
{

	final NoticeManager noticeMgr;

	final AlertDialog     dialog;

	BindPhoneCloseListener(NoticeManager noticeManager, AlertDialog dialog)
	{
		this.noticeMgr = noticeManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}

}
