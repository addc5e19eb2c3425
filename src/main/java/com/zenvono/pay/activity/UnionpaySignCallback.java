package com.zenvono.pay.activity;

import com.unionpay.UPPayAssistEx;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "unionpay5/sign" for a recharge: returnCode 40 carries the UnionPay transaction number
 * in msg, which starts the UnionPay plug-in; its result comes back in onActivityResult (request
 * 10).
 */
class UnionpaySignCallback implements ResponseCallback {

	final AFPayFmoney activity;

	UnionpaySignCallback(AFPayFmoney activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.progressDialog.show();
		activity.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		activity.progressDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) == 40) {
				UPPayAssistEx.startPay(activity, null, null, msg, "00");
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
		activity.progressDialog.dismiss();
		activity.payButton.setClickable(true);
		activity.showToast("服务器响应异常");
	}
}
