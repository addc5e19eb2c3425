/*
 * Click handler for a notice's close icon. It cancels the dialog, which lets NoticeCancelListener
 * move to the next notice. When the notice's closeApp is 1, it then kills the app's own process.
 */
package com.zenvono.pay;

import android.app.AlertDialog;
import android.view.View;

import com.zenvono.pay.entity.Announcement;

class NoticeCloseListener implements View.OnClickListener
{

	final AlertDialog     dialog;
	final Announcement    announcement;
	final NoticeManager noticeMgr;

	NoticeCloseListener(NoticeManager noticeMgr, AlertDialog dialog,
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
		// 关闭游戏
		if (announcement.closeApp == 1)
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

}
