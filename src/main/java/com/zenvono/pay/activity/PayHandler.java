/*
 * Main-thread handler that turns payment and order-query messages into UI actions for one of two
 * screens. Which of activity and payActivity is non-null depends on the constructor used, and
 * handleMessage forwards to handlePayMessage whenever payActivity is set. For the F-coin screen
 * only what 1 is handled. For the pay screen, order-query messages remove finished orders from the
 * shared ZenvoNoPaySDK.list and cancel polling once the list is empty or after 18 pending replies.
 */
package com.zenvono.pay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvono.pay.PayResult;
import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
class PayHandler extends Handler {
	final AFPayFmoney activity;
	/** Set instead of activity when the handler serves the pay screen. */
	final AFPayType payActivity;

	PayHandler(AFPayFmoney activity) {
		this.activity = activity;
		this.payActivity = null;
	}

	PayHandler(AFPayType activity) {
		this.activity = null;
		this.payActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (payActivity != null) {
			handlePayMessage(msg);
			return;
		}
		switch (msg.what) {
		case 1:
			this.activity.payButton.setClickable(true);
			// msg.obj must be the result Map. A 9000 status credits the balance and sets result 20
			// only when the paid account is the logged-in one.
			PayResult payResult = new PayResult((Map) msg.obj);

			String param2 = payResult.getResultStatus();

			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(param2, "9000")) {
				if (this.activity.uid.equals(this.activity.userInfo.getUid())) {
					this.activity.updateFmoney();
					this.activity.setResult(20);
				}
				this.activity.showToast("充值成功");
				this.activity.finish();

			} else {
				if (TextUtils.equals(param2, "8000")) {
					this.activity.showToast("充值结果确认中");
				} else {
					this.activity.showToast("充值取消");
				}
			}
			break;
		}
	}

	/**
	 * Alipay results (what 1) and order queries (999 done, 1000 pending, 1001 paid) of the pay screen.
	 */
	private void handlePayMessage(Message msg) {
		Bundle data = msg.getData();
		// The text travels in the bundle's "data" entry. Cases 999 and 1001 parse it as JSON with
		// an sn field, and unknown codes show it as a toast.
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
				// Removes the first list entry whose map holds sn among its values, then stops
				// searching. If the list is now empty, both the query task and the timer are
				// cancelled.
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
			// Counts pending replies, so the task is cancelled on the 18th one.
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
				// Uses the same lookup as case 999, but also reports success for the removed
				// order. When the list empties, only the query task is cancelled here.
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
			// Any other code shows the message's data text for a long duration.
			Toast.makeText(payActivity, info, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
