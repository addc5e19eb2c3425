/*
 * A pop-in banner showing a chat message. showTip fills the name, text and avatar from a
 * ChatMessage, plays the pop-in animation, shows the view and schedules a
 * GlobalInformationTipTimerTask for 5000 ms later. The close button gets a
 * GlobalInformationTipHideListener. Both the task and the listener receive this view, and the
 * pop-out animation is exposed through getPopOutAnimation.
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

import unnamed.ChatMessage;
import unnamed.GlobalInformationTipHideListener;
import unnamed.GlobalInformationTipLinkListener;
import unnamed.GlobalInformationTipTimerTask;
import unnamed.ImageLoadHelper;

public class GlobalInformationTip extends RelativeLayout {
	private ImageView headImage;
	private TextView nickName;
	private TextView skillText;

	private Animation popInAnimation;
	private Animation popOutAnimation;

	private Timer hideTimer;
	private GlobalInformationTipTimerTask hideTask;

	public GlobalInformationTip(Context context) {
		this(context, null);
	}

	public GlobalInformationTip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GlobalInformationTip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context)
				.inflate(R.layout.fragment_global_info_layout, this, true);
		headImage = (ImageView) findViewById(R.id.head_img);
		nickName = (TextView) findViewById(R.id.nick_name);
		skillText = (TextView) findViewById(R.id.skill_content);

		popInAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.pop_in_from_left_1000);
		popOutAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.pop_out_to_right);

		View cancelBtn = findViewById(R.id.close);
		cancelBtn.setOnClickListener(new GlobalInformationTipHideListener(this));
	}

	public void setGlobalInformationTipClick(String url) {
		// The whole tip becomes clickable, and url is passed to the link listener together with
		// this view.
		this.setOnClickListener(new GlobalInformationTipLinkListener(this, url));
	}

	public void showTip(ChatMessage message) {
		// A full-width colon is appended to the user name. The avatar URL loads into the head
		// image with head_unkonw_r as the placeholder.
		nickName.setText(message.getUserName() + "：");
		skillText.setText(message.getContent());
		ImageLoadHelper.displayThumbnail(message
				.getAvatarUrl(), headImage, R.drawable.head_unkonw_r);
		startAnimation(popInAnimation);
		setVisibility(View.VISIBLE);
		// Cancelling and purging the pending task before scheduling a new one restarts the 5000 ms
		// hide delay on each call. The Timer is created once and runs its tasks on its own
		// background thread.
		if (hideTask != null) {
			hideTask.cancel();
			hideTask = null;
		}
		if (hideTimer != null) {
			hideTimer.purge();
		} else {
			hideTimer = new Timer();
		}
		hideTask = new GlobalInformationTipTimerTask(this);
		hideTimer.schedule(hideTask, 5000);
	}

	public Animation getPopOutAnimation() {
		return popOutAnimation;
	}
}
