/*
 * Handles the answer to one page request of the record list. On success it parses each row into a
 * PayRecordItem, appends it to the owner's records and bumps pageIndex. Any non-zero returnCode
 * shows msg as a toast and leaves the page index unchanged.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.PayRecordItem;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page (10 rows) of the record list. returnCode 0 carries in msg an array of
 * {"vorderid","subject","body","fee","time"}; a short page ends loading more.
 */
class RecordListCallback implements ResponseCallback {

	static final int PAGE_SIZE = 10;

	final AFPayRecord owner;

	RecordListCallback(AFPayRecord owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(String url) {
		owner.loadingDialog.show();
	}

	@Override
	public void onSuccess(String url, String result) {
		owner.loadingDialog.dismiss();
		owner.recordListView.stopLoadMore();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// msg is itself a JSON array string, so it is parsed a second time below.
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) != 0) {
				owner.showToast(msg);
				return;
			}
			JSONArray rows = new JSONArray(msg);
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				// vorderid and fee are required, and a missing one throws into the failure path;
				// subject, body and time fall back to empty text.
				OrderInfo order = new OrderInfo(row.getString("vorderid"), row.getString("fee"),
						row.optString("subject"), row.optString("body"));
				owner.records.add(new PayRecordItem(order, row.optString("time")));
			}
			owner.adapter.notifyDataSetChanged();
			owner.pageIndex++;
			// A full page of 10 keeps pull-to-load on; a page of 7 rows turns it off.
			owner.recordListView.setPullLoadEnable(rows.length() >= PAGE_SIZE);
		} catch (JSONException e) {
			// Bad JSON is reported like a network failure, with code 0.
			onFailure(url, 0, "");
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		owner.loadingDialog.dismiss();
		owner.recordListView.stopLoadMore();
		owner.showToast("加载失败");
	}
}
