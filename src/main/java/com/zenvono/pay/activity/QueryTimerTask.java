/*
 * Runs on a Timer thread and queries order status for each parameter map in the SDK-wide list.
 * Each map is posted to order/info, the JSON reply is parsed, and the result goes to the
 * activity's PayHandler. That handler runs on its own thread, not the timer's.
 */
package com.zenvono.pay.activity;

import android.os.Bundle;
import android.os.Message;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpUtil;

import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

class QueryTimerTask extends TimerTask {
	final AFPayType payActivity;

	QueryTimerTask(AFPayType activity) {
		this.payActivity = activity;
	}

	@Override
	public void run() {
		// The size is read once, so entries added during a run wait for the next run.
		int size = ZenvoNoPaySDK.list.size();

		for (int i = 0; i < size; i++) {
			// Each entry is queried on its own; an exception for one is printed, and the loop goes
			// on to the next.
			try {
				String response = HttpUtil.postForm(ApiParams.buildUrl("order/info"), (Map) ZenvoNoPaySDK.list.get(i));
				if (response != null) {
					JSONObject jsonObject = new JSONObject(response);

					Message message = payActivity.handler.obtainMessage();

					// what carries the server's return code, and the bundle's data string carries
					// its message, for PayHandler to act on.
					message.what = jsonObject.getInt(ResponseKeys.returnCodeKey);

					Bundle bundle = new Bundle();
					bundle.putString("data", jsonObject.getString(ResponseKeys.msgKey));
					message.setData(bundle);

					payActivity.handler.sendMessage(message);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
