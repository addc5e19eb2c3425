/*
 * Cancel listener on each notice dialog that drives the queue: when a dialog is cancelled it shows
 * the next Announcement from NoticeManager's iterator, and it stops once the iterator is
 * exhausted.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenvono.pay.entity.Announcement;

class NoticeCancelListener implements DialogInterface.OnCancelListener
{
	final Activity        activity;
	final NoticeManager manager;

	NoticeCancelListener(NoticeManager manager, Activity activity)
	{
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (manager.noticeIterator.hasNext())
		{
			manager.showNotice((Announcement) manager.noticeIterator.next(),
					activity);
		}
	}

}
