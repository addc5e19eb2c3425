/*
 * Turns the uc/announcement reply into Announcement objects on NoticeManager and shows the first
 * one. The reply needs returnCode 0 and a msg that parses as a JSON array; an empty response,
 * another code or an empty array shows nothing.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvono.pay.entity.Announcement;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeResponseHandler implements ResponseCallback
{

	final Activity        activity;

	final NoticeManager manager;

	NoticeResponseHandler(NoticeManager noticeManager, Activity activity)
	{
		this.manager = noticeManager;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String requestUrl, String response)
	{
		if (!TextUtils.isEmpty(response)){
			try
			{
				// Example: returnCode 0 with msg
				// [{"id":1,"announcement":"<p>Hi</p>","alwaysShow":0,"closeApp":1}] builds one
				// Announcement and shows it as a dialog the back key cannot cancel.
				JSONObject root = new JSONObject(response);
				int returnCode = root.getInt(ResponseKeys.returnCodeKey);
				String msg = root.getString(ResponseKeys.msgKey);
	
				if (returnCode == 0)
				{
					JSONArray array = new JSONArray(msg);
	
					if (array != null && array.length() > 0){
						// The list is replaced only when the array has elements.
						manager.notices = new ArrayList();
						// 公告弹框
						for (int i = 0; i < array.length(); i++)
						{
							JSONObject tmp = array.getJSONObject(i);
							Announcement annc = new Announcement();
							// Each element needs id, announcement, alwaysShow and closeApp. A
							// missing key throws JSONException, which is only printed, and then
							// nothing is shown even if earlier elements were added.
							annc.id = tmp.getInt("id");
							annc.content = tmp.getString("announcement");
							annc.alwaysShow = tmp.getInt("alwaysShow");
							annc.closeApp = tmp.getInt("closeApp");
							manager.notices.add(annc);
						} // end for
	
						// 公告
						if (!manager.notices.isEmpty())
						{
							manager.noticeIterator = manager.notices.iterator();
							manager.showNotice((Announcement) manager.noticeIterator.next(),
									activity);
						} // end if
					}
				} // end if
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			} // end try
		}
	}

	@Override
	public void onFailure(String url, int errorCode, String response)
	{
		// A failure only logs the URL; no notice and no retry follow.
		LogUtil.i("NoticeMgr", url);
	}

	@Override
	public void onStart(String requestUrl)
	{

	}
}
