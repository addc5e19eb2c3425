package com.zenvono.pay.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvono.pay.PayResult;

import java.util.Map;

@SuppressLint("HandlerLeak")
class PayHandler extends Handler {
	final AFPayFmoney activity;

	PayHandler(AFPayFmoney activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.payButton.setClickable(true);
			// msg.obj must be the result Map from the Alipay SDK for the PayResult conversion.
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
				// 8000 means the result is still being confirmed. Every status other than 9000 and
				// 8000 is reported as cancelled.
				if (TextUtils.equals(param2, "8000")) {
					this.activity.showToast("充值结果确认中");
				} else {
					this.activity.showToast("充值取消");
				}
			}
			break;
		}
	}
}
