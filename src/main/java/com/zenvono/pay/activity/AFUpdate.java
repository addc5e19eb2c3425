package com.zenvono.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Offers the game's new version (extras "ver", "down" = apk address, "force_update" = 1 when the
 * old version may no longer be played): download shows progress, then hands the apk to the
 * installer. A forced update has no skip and cannot be left with back.
 */
public class AFUpdate extends BaseActivity {

	/** 0 idle, 1 downloading. */
	int downloadState = 0;
	boolean forceUpdate;

	@Override
	public String getTitleText() {
		return "版本更新";
	}

	@Override
	public View createView() {
		initWindow();
		setTitleBarVisible(false);
		forceUpdate = getIntent().getIntExtra("force_update", 0) == 1;
		View view = inflateLayout("anfan_dialog_update");
		((TextView) findViewByName(view, "tv_msg")).setText("发现新版本 " + getIntent().getStringExtra("ver") + "，是否立即更新？");
		Button downloadButton = (Button) findViewByName(view, "btn_update");
		Button skipButton = (Button) findViewByName(view, "btn_skip");
		LinearLayout container = (LinearLayout) findViewByName(view, "ll_progress");
		ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		TextView statusText = new TextView(this);
		downloadButton.setOnClickListener(new UpdateDownloadClickListener(this, getIntent().getStringExtra("down"),
				downloadButton, progressBar, statusText, skipButton, container));
		skipButton.setOnClickListener(new UpdateCloseListener(this));
		skipButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
		return view;
	}

	@Override
	public void onBackPressed() {
		if (!forceUpdate && downloadState == 0) {
			super.onBackPressed();
		}
	}
}
