/*
 * Pull-to-refresh header that shows one centred image whose drawable is a frame animation loaded
 * from resources. The list's state callbacks play the frames only while the state is 3 and stop
 * them for any other state. onReset only rewinds to the first frame and leaves starting and
 * stopping to onStateChanged.
 */
package com.valnetec.common.ui.pull;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.valnetec.common.R;

import unnamed.CocoHeaderType;

public class PullHeaderForCoco extends LinearLayout implements CocoHeaderType {
	
	private ImageView imageView;
	private AnimationDrawable loadingAnimation;
	
	public PullHeaderForCoco(Context context) {
		this(context, null);
	}

	public PullHeaderForCoco(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullHeaderForCoco(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setGravity(Gravity.CENTER);
		imageView = new ImageView(getContext());
		imageView.setScaleType(ScaleType.CENTER);
		imageView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// The cast requires the resource to be an AnimationDrawable; any other drawable type
		// throws ClassCastException while the view is being built.
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.pull_to_refresh_loading);
		imageView.setImageDrawable(loadingAnimation);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(imageView, params);
	}
	
	@Override
	public void onStateChanged(PullToRefreshListView view, int state) {
		if (loadingAnimation != null) {
			// 3 is the refreshing state
			if (state == 3) {
				loadingAnimation.start();
			} else {
				// When the state is not 3 and the frames are idle, the call does nothing.
				if (loadingAnimation.isRunning()) {
					loadingAnimation.stop();
				}
			}
		}
	}

	@Override
	public void onReset(PullToRefreshListView view) {
		// Showing frame 0 makes the next refresh start from the animation's first image.
		loadingAnimation.selectDrawable(0);
	}

}
