package com.zenvono.pay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.PayResult;
import com.zenvono.pay.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
class PayHandler extends Handler {
	final AFPayType payActivity;

	PayHandler(AFPayType activity) {
		this.payActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String info = data.getString("data");
		switch (msg.what) {
		case 1: // 支付宝支付返回的结果
			payActivity.payButton.setClickable(true);
			PayResult payResult = new PayResult((Map) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				payActivity.updateBalance();
				payActivity.showToast(("支付成功"));
				payActivity.finish();
				payActivity.notifyPaySuccess();
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					payActivity.showToast("支付结果确认中");
				} else {
					// 其他值判断为支付失败
					payActivity.notifyPayFailure(payActivity.orderInfo.getOrderId());
				}
			}
			break;
		case 999: {
			try {
				JSONObject jsonObject = new JSONObject(info);
				String sn = jsonObject.getString("sn");
				for (int i = 0; i < ZenvoNoPaySDK.list.size(); i++) {
					HashMap hashMap = (HashMap) ZenvoNoPaySDK.list.get(i);
					boolean b = hashMap.containsValue(sn);
					if (!b) {
						continue;
					} else {
						ZenvoNoPaySDK.list.remove(i);
						if (ZenvoNoPaySDK.list.size() == 0) {
							payActivity.queryTask.cancel();
							LogUtil.e(AFPayType.TAG, "查询完毕");
							payActivity.queryTimer.cancel();
						}
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		case 1000: // 订单未完成
			payActivity.queryCount++;
			// 达到18次后停止查询
			if (payActivity.queryCount == 18) {
				LogUtil.e(AFPayType.TAG, "取消查询");
				payActivity.queryTask.cancel();
			} else {
				LogUtil.e(AFPayType.TAG, "订单处理中,请稍候");
			}
			break;
		case 1001: {
			try {
				JSONObject jsonObject = new JSONObject(info);
				String sn = jsonObject.getString("sn");
				for (int i = 0; i < ZenvoNoPaySDK.list.size(); i++) {
					HashMap hashMap = (HashMap) ZenvoNoPaySDK.list.get(i);
					boolean b = hashMap.containsValue(sn);
					if (!b) {
						continue;
					} else {
						ZenvoNoPaySDK.list.remove(i);
						payActivity.notifyPaySuccess();
						if (ZenvoNoPaySDK.list.size() == 0) {
							payActivity.queryTask.cancel();
							LogUtil.e(AFPayType.TAG, "查询完毕");
						}
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;
		default:
			Toast.makeText(payActivity, info, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
