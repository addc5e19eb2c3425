/*
 * Creates the recharge order. Only on returnCode 0 does it store the returned number on the
 * screen's orderInfo and then request the chosen channel's signature, so signing sees the new
 * order id. The pay button is re-enabled as soon as the answer arrives, before signing starts.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "anfan/order/create" for an F-money recharge: returnCode 0 carries the server's order
 * number in msg, and the chosen channel (0 WeChat, 1 Alipay, 2 UnionPay) is then signed.
 */
class CreateOrderCallback implements ResponseCallback {

	final AFPayFmoney activity;

	CreateOrderCallback(AFPayFmoney activity) {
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
		activity.payButton.setClickable(true);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) != 0) {
				activity.showToast(msg);
				return;
			}
			activity.orderInfo.setGenerateOrderId(msg);
			String ucid = activity.userInfo.getUcid();
			if (activity.selectedPayType == 0) {
				activity.requestWxSign(ucid);
			} else if (activity.selectedPayType == 1) {
				activity.requestAlipaySign(ucid);
			} else {
				activity.requestUnionpaySign(ucid);
			}
		} catch (JSONException e) {
			// Unparseable JSON or a missing key is reported the same way as a failed creation.
			onFailure(url, 0, "");
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		activity.progressDialog.dismiss();
		activity.payButton.setClickable(true);
		activity.showToast("订单创建失败,请重试");
	}
}
