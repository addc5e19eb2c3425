/*
 * Starts the WeChat payment for a recharge once the sign request answers, and locks the pay button
 * while that request is in flight.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "wxnow/sign" for a recharge: returnCode 0 hands the signed order in msg to the WeChat
 * pay plug-in.
 */
class WxSignCallback implements ResponseCallback {

	final AFPayFmoney activity;

	WxSignCallback(AFPayFmoney activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		// The button is unlocked on every answer, before the plug-in is started.
		activity.payButton.setClickable(true);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) == 0) {
				WechatPayPlugin.getInstance().pay(activity, msg);
			} else {
				activity.showToast(msg);
			}
		} catch (JSONException e) {
			// A malformed answer is only logged, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		// A failed request only unlocks the button and shows no message.
		activity.payButton.setClickable(true);
	}
}
