/*
 * A pop-in banner announcing a sent gift. showTip fills the name, avatar, count and recipient
 * views from an ExchangeRecord, plays the pop-in animation, shows the view and schedules a
 * GiftBagInfoTipTimerTask for 5000 ms later. The close button gets a GiftBagInfoTipHideListener.
 * Both the task and the listener receive this view, and the pop-out animation is exposed through
 * getPopOutAnimation.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.Timer;

import unnamed.ExchangeRecord;
import unnamed.GiftBagInfoTipHideListener;
import unnamed.GiftBagInfoTipLinkListener;
import unnamed.GiftBagInfoTipTimerTask;
import unnamed.ImageLoadHelper;

public class GiftBagInfoTip extends RelativeLayout {
	private ImageView headImage;
	private TextView nickName;
	private TextView sendCountText;
	private TextView toNameText;

	private Animation popInAnimation;
	private Animation popOutAnimation;

	private Timer hideTimer;
	private GiftBagInfoTipTimerTask hideTask;

	public GiftBagInfoTip(Context context) {
		this(context, null);
	}

	public GiftBagInfoTip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GiftBagInfoTip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context)
				.inflate(R.layout.gift_baginfo_tip, this, true);
		headImage = (ImageView) findViewById(R.id.head_img);
		nickName = (TextView) findViewById(R.id.nick_name);
		sendCountText = (TextView) findViewById(R.id.send_num);
		toNameText = (TextView) findViewById(R.id.to_name);

		popInAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.pop_in_from_left_1000);
		popOutAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.pop_out_to_right);

		View cancelBtn = findViewById(R.id.close);
		cancelBtn.setOnClickListener(new GiftBagInfoTipHideListener(this));
	}

	public void setGlobalInformationTipClick(String url) {
		this.setOnClickListener(new GiftBagInfoTipLinkListener(this, url));
	}

	public void showTip(ExchangeRecord exchangeInfo) {
		nickName.setText(exchangeInfo.getPayType());
		// The record's pay id is the image source, with head_unkonw_r as the placeholder.
		ImageLoadHelper.displayThumbnail(exchangeInfo
				.getPayId(), headImage, R.drawable.head_unkonw_r);
		sendCountText.setText(String.format("送出%s个礼物给", exchangeInfo.getCount()));
		toNameText.setText(exchangeInfo.getRemark());
		startAnimation(popInAnimation);
		setVisibility(View.VISIBLE);
		// Any pending hide task is cancelled and purged from the timer before a new one is
		// scheduled. Each call therefore restarts the 5000 ms window, and only one task stays
		// queued.
		if (hideTask != null) {
			hideTask.cancel();
			hideTask = null;
		}
		if (hideTimer != null) {
			hideTimer.purge();
		} else {
			// The Timer is created on first use and then reused. java.util.Timer runs its tasks on
			// its own background thread, not the UI thread.
			hideTimer = new Timer();
		}
		hideTask = new GiftBagInfoTipTimerTask(this);
		hideTimer.schedule(hideTask, 5000);
	}

	public Animation getPopOutAnimation() {
		return popOutAnimation;
	}
}
