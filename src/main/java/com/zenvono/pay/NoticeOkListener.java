/*
 * Cancels the notice dialog so NoticeCancelListener shows the next queued notice. When the
 * notice's closeApp is 1, it then kills the current process, so the app ends once the user
 * acknowledges the notice.
 */
package com.zenvono.pay;

import android.app.AlertDialog;
import android.view.View;

import com.zenvono.pay.entity.Announcement;

//公告窗确定按钮的监听器
class NoticeOkListener implements View.OnClickListener
{

	final AlertDialog     dialog;
	final Announcement    announcement;
	final NoticeManager noticeMgr;

	NoticeOkListener(NoticeManager noticeMgr, AlertDialog dialog,
			Announcement announcement)
	{
		this.noticeMgr = noticeMgr;
		this.dialog = dialog;
		this.announcement = announcement;

	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		if (announcement.closeApp == 1)
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

}
