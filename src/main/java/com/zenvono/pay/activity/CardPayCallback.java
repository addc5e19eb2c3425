package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to a card submitted on "heepay/card": returnCode 0 means the card was taken and is being
 * checked, so the screen returns 100 and the pay screen polls the order.
 */
class CardPayCallback implements ResponseCallback {

	final AFPayByPhoneCard card;

	CardPayCallback(AFPayByPhoneCard card) {
		this.card = card;
	}

	@Override
	public void onStart(String url) {
		card.progressDialog.show();
		card.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		card.progressDialog.dismiss();
		card.payButton.setClickable(true);
		try {
			JSONObject jsonObject = new JSONObject(result);
			card.showToast(jsonObject.getString(ResponseKeys.msgKey));
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) == 0) {
				card.setResult(100);
				card.finish();
			}
		} catch (JSONException e) {
			onFailure(url, 0, "");
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		card.progressDialog.dismiss();
		card.payButton.setClickable(true);
		card.showToast("提交失败,请重试");
	}
}
