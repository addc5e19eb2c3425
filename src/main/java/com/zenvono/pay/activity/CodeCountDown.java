/*
 * Countdown that drives AFMissPass's verification-code button. Each tick disables the button and
 * shows the remaining seconds. onFinish restores the label, the colour and clickability.
 */
package com.zenvono.pay.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

//验证码倒计时工具类
class CodeCountDown extends CountDownTimer {
	final AFMissPass activity;

	public CodeCountDown(AFMissPass activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		
	}

	@Override
	public void onFinish() {
		
		activity.codeButton.setText("获取验证码");
		activity.codeButton.setClickable(true);
		activity.codeButton.setBackgroundColor(Color.parseColor("#39C5A9"));
		activity.countDown.cancel();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		activity.codeButton.setClickable(false);
		// Integer division rounds down; for example, 59400 ms left shows "59s".
		activity.codeButton.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
		activity.codeButton.setBackgroundColor(Color.parseColor("#BBC2CA"));
	}
	
}
