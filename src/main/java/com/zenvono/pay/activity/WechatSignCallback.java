package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "wxnow/sign" on the pay screen: returnCode 0 carries the signed WeChat order in msg,
 * which goes to the WeChat pay plug-in; its result comes back in onActivityResult (request 0).
 */
class WechatSignCallback implements ResponseCallback {

	final AFPayType payType;

	WechatSignCallback(AFPayType payType) {
		this.payType = payType;
	}

	@Override
	public void onStart(String url) {
		payType.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		payType.payButton.setClickable(true);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) == 0) {
				WechatPayPlugin.getInstance().pay(payType, msg);
			} else {
				payType.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		payType.payButton.setClickable(true);
	}
}
