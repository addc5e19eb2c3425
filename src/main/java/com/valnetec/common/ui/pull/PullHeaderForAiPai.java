/*
 * Pull-to-refresh header that inflates a layout holding an arrow image, a progress bar and a
 * label, and updates them as the list reports integer states through onStateChanged. It keeps the
 * previous state in lastState, so animations start only when the state actually changes. The arrow
 * flips up on state 2 and flips back down on state 1 only if it is still held up. On state 3 the
 * arrow is replaced by the progress bar, and onReset clears the animation and restores the arrow.
 */
package com.valnetec.common.ui.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.CocoHeaderType;
import unnamed.Logger2;

public class PullHeaderForAiPai extends LinearLayout implements CocoHeaderType {
	
	/**
	 * Starts at 0, so the first call with any nonzero state counts as a change.
	 */
	private int lastState;
	
	private ImageView imageView;
	private ProgressBar progressBar;
	private TextView textView;
	
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	
	/**
	 * Static accessors that give outside code the arrow and progress views of a given header.
	 */
	public static ImageView getImageView(PullHeaderForAiPai instance) {
		return instance.imageView;
	}
	
	public static ProgressBar getProgressBar(PullHeaderForAiPai instance) {
		return instance.progressBar;
	}

	public PullHeaderForAiPai(Context context) {
		this(context, null);
	}

	public PullHeaderForAiPai(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullHeaderForAiPai(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.pull_header_for_aipai, this, true);
		this.setGravity(Gravity.CENTER);
		this.imageView = (ImageView) this.findViewById(R.id.pull_to_refresh_image);
		this.progressBar = (ProgressBar) this.findViewById(R.id.pull_to_refresh_progress);
		this.textView = (TextView) this.findViewById(R.id.pull_text_view);
		// Both rotations pivot on the image centre and take 150 ms. fillAfter keeps the arrow at
		// its end angle once the animation finishes, so it stays flipped until another animation
		// starts or onReset clears it.
		this.rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.rotateUpAnimation.setDuration(150);
		this.rotateUpAnimation.setFillAfter(true);
		this.rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.rotateDownAnimation.setDuration(150);
		this.rotateDownAnimation.setFillAfter(true);
	}
	
	@Override
	public void onStateChanged(PullToRefreshListView view, int state) {
		switch (state) {
		case 1: // pulling down
			textView.setText("下拉刷新...");
			Logger2.log("PullHeaderForAiPai", "下拉刷新");
			if (lastState != state) {
				// The arrow rotates down only if it is currently held in the up position. On a
				// fresh pull the arrow already points down, and playing the down rotation would
				// make it jump to -180 first.
				if (rotateUpAnimation == this.imageView.getAnimation()) {
					imageView.startAnimation(rotateDownAnimation);
				}
			}
			break;
		case 2: // released far enough to refresh
			textView.setText("松开刷新...");
			Logger2.log("PullHeaderForAiPai", "释放刷新");
			if (lastState != state) {
				imageView.startAnimation(rotateUpAnimation);
			}
			break;
		case 3: // refreshing
			textView.setText("正在刷新...");
			Logger2.log("PullHeaderForAiPai", "正在刷新");
			if (lastState != state) {
				// The visibility swap is posted to the view's queue, so it runs on the UI thread
				// after this call returns.
				this.post(new Runnable() {			
					@Override
					public void run() {
						imageView.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
					}
				});
			}
			break;
		case 5: // refresh done
			Logger2.log("PullHeaderForAiPai", "刷新完成");
			break;
		case 6: // loading failed
			textView.setText("页面加载失败");
			Logger2.log("PullHeaderForAiPai", "页面加载失败");
			break;
		default:
			textView.setText("下拉刷新");
			Logger2.log("PullHeaderForAiPai", "下拉刷新-default");
			break;
		}
		// The state is recorded for every case, including 5, 6 and default, so a later move to 1,
		// 2 or 3 still counts as a change.
		lastState = state;
	}
	
	@Override
	public void onReset(PullToRefreshListView view) {
		imageView.clearAnimation();
		imageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
}
