package com.zenvono.pay.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "alipay/sign" for a recharge: returnCode 22 carries the signed Alipay order in msg;
 * Alipay runs on a worker thread and its result map reaches the screen's handler as what 1.
 */
class AlipaySignCallback implements ResponseCallback {

	final AFPayFmoney activity;

	AlipaySignCallback(AFPayFmoney activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			final String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) == 22) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Message m = activity.handler.obtainMessage(1);
						m.obj = new PayTask(activity).payV2(msg, true);
						activity.handler.sendMessage(m);
					}
				}).start();
			} else {
				activity.payButton.setClickable(true);
				activity.showToast(msg);
			}
		} catch (JSONException e) {
			activity.payButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		activity.payButton.setClickable(true);
	}
}
