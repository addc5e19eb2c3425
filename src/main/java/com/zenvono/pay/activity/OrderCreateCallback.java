package com.zenvono.pay.activity;

import android.widget.CompoundButton;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.entity.PayTypeItem;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * Answer to "order/create" on the pay screen. returnCode 0 carries in msg the server's order
 * number and the user's F-money balance, {"sn":"..","fmoney":"12.5"}; the screen then offers the
 * channels and the balance. Checking the balance pays with F-money first: up to the order amount,
 * leaving the rest (remainAmount) to a channel.
 */
class OrderCreateCallback implements ResponseCallback, CompoundButton.OnCheckedChangeListener {

	/** The channels, in the order of the anfan_pay_icons array. */
	static final String[] PAY_TYPES = { "微信", "支付宝", "银联", "手机充值卡", "游戏点卡", "Mo9" };

	final AFPayType payType;

	OrderCreateCallback(AFPayType payType) {
		this.payType = payType;
	}

	@Override
	public void onStart(String url) {
		payType.loadingDialog.show();
		payType.payButton.setClickable(false);
	}

	@Override
	public void onSuccess(String url, String result) {
		payType.loadingDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString(ResponseKeys.msgKey);
			if (jsonObject.getInt(ResponseKeys.returnCodeKey) != 0) {
				payType.showToast(msg);
				return;
			}
			JSONObject order = new JSONObject(msg);
			payType.orderInfo.setGenerateOrderId(order.getString("sn"));
			payType.userInfo.setFmoney(order.optString("fmoney", "0"));
			payType.balanceLimit = Double.parseDouble(payType.userInfo.getFmoney());
			payType.balanceView.setText("F币余额:" + payType.userInfo.getFmoney());
			payType.payTypes.clear();
			for (int i = 0; i < PAY_TYPES.length; i++) {
				payType.payTypes.add(new PayTypeItem(PAY_TYPES[i], payType.payIcons.getDrawable(i)));
			}
			payType.payTypeAdapter.notifyDataSetChanged();
			payType.payButton.setTag(PAY_TYPES[0]);
			payType.payButton.setClickable(true);
			payType.balanceCheckBox.setOnCheckedChangeListener(this);
			onCheckedChanged(payType.balanceCheckBox, payType.balanceCheckBox.isChecked());
		} catch (JSONException e) {
			onFailure(url, 0, "");
		}
	}

	@Override
	public void onFailure(String url, int code, String msg) {
		payType.loadingDialog.dismiss();
		payType.showToast("订单创建失败,请重试");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean useBalance) {
		double amount = Double.parseDouble(payType.orderInfo.getPayAmount());
		payType.deductAmount = useBalance ? Math.min(payType.balanceLimit, amount) : 0;
		payType.cutAmount = payType.deductAmount;
		payType.remainAmount = amount - payType.deductAmount;
		payType.payAmountView.setText("还需支付:" + new DecimalFormat("0.00").format(payType.remainAmount) + "元");
	}
}
