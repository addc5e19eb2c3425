/*
 * Shows server announcements one dialog at a time, and shows the bind-phone prompt. fetchNotices
 * requests uc/announcement with guest parameters. NoticeResponseHandler fills notices and
 * noticeIterator and shows the first one, and each cancelled notice dialog advances the iterator
 * through NoticeCancelListener. Cancelling the bind-phone dialog in any way calls fetchNotices, so
 * notices follow that prompt.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvono.pay.entity.Announcement;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class NoticeManager
{

	/**
	 * Created when the class loads; getInstance returns this same object.
	 */
	public static NoticeManager INSTANCE = new NoticeManager(); //单例
	
	/**
	 * NoticeResponseHandler sets this and NoticeCancelListener advances it; a fetch with a
	 * non-empty result replaces both the list and the cursor.
	 */
	Iterator noticeIterator; // 通知

	ArrayList  notices;

	private NoticeManager()
	{
	};

	public static NoticeManager getInstance()
	{
		return INSTANCE;
	}

	public void fetchNotices(Activity activity)
	{

		HttpRequester requester = new HttpRequester();
		requester.requestWithParams(activity,
				ApiParams.buildUrl("uc/announcement"),
				new NoticeResponseHandler(this, activity),
				ApiParams.guestParams());


	}
	
	public void showNotice(Announcement annc, Activity activity)
	{
		// Skips silently when the activity is missing or finishing; no dialog means no cancel, so
		// the rest of the queue is not shown either.
		if (activity == null || activity.isFinishing()){
			return;
		}
				
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getLayoutId(activity, "anfan_notice"), null);
		Button okButton = (Button) view.findViewById(ResourceUtil.getViewId(activity,
				"btn_ok"));
		ImageView closeView = (ImageView) view.findViewById(ResourceUtil.getViewId(
				activity, "iv_close"));

		WebView wv = (WebView) view.findViewById(ResourceUtil.getViewId(activity,
				"tv_wvcontent"));
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		
		// The content is server-supplied HTML, loaded with no base URL.
		wv.loadDataWithBaseURL(null, annc.content, "text/html", "utf-8", null);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCanceledOnTouchOutside(false);
		// A closeApp notice cannot be cancelled with the back key; its OK and close buttons end
		// the process instead.
		if (annc.closeApp == 1)
		{
			dialog.setCancelable(false);
		}

		okButton.setOnClickListener(new NoticeOkListener(this, dialog, annc));
		closeView.setOnClickListener(new NoticeCloseListener(this, dialog, annc));
		dialog.setOnCancelListener(new NoticeCancelListener(this, activity));
		// show() comes before setContentView because AlertDialog installs its own content on first
		// show and would replace a view set earlier.
		if(!activity.isFinishing()){
		dialog.show();
		dialog.getWindow().setContentView(view);
		}
	}

	
	public void showBindPhoneDialog(Activity activity)
	{
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getLayoutId(activity, "anfan_dialog_bindphone"), null);
		Button okButton = (Button) view.findViewById(ResourceUtil.getViewId(activity,
				"btn_ok"));
		Button cancelButton = (Button) view.findViewById(ResourceUtil.getViewId(
				activity, "btn_cancel"));
		ImageView closeView = (ImageView) view.findViewById(ResourceUtil.getViewId(
				activity, "iv_close"));

		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCanceledOnTouchOutside(false);
		// Unlike a closeApp notice, the back key can cancel this prompt, and that also triggers
		// the notice fetch.
		dialog.setCancelable(true);
		okButton.setOnClickListener(new BindPhoneOkListener(this, dialog, activity));
		cancelButton.setOnClickListener(new BindPhoneCancelListener(this, dialog));
		closeView.setOnClickListener(new BindPhoneCloseListener(this, dialog));
		dialog.setOnCancelListener(new BindPhoneDismissListener(this, activity));
		if(!activity.isFinishing()){
		dialog.show();
		dialog.getWindow().setContentView(view);
		}

	}
	
}
