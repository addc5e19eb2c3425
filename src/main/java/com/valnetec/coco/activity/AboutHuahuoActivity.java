/*
 * Shows an about screen whose title, version line, top background, company text and visible rows
 * depend on which platform build is running. The PlatformUtils checks run in a fixed order and the
 * first match wins, with a default branch for every other platform.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AboutFinishListener;
import unnamed.AppUtils;
import unnamed.PlatformUtils;

public class AboutHuahuoActivity extends BaseFinishActivity {

	/**
	 * Launches the screen with no extras, because everything shown is read from resources and
	 * platform checks.
	 */
	public static void start(Context c) {
		c.startActivity(new Intent(c, AboutHuahuoActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_huahuo);

		// 标题栏
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
		// The title is "关于" followed by the app name resource.
		titleBar.setMiddleTitle(String.format("关于%s",
				getString(R.string.app_huanxin_name)));
		titleBar.setLeftImageClickListener(new AboutFinishListener(this));

		// 版本信息
		TextView version = (TextView) findViewById(R.id.huahuo_version);
		// A version name of "2.1.0" would display as "For Android V2.1.0".
		version.setText("For Android V" + AppUtils.getVersionName(this));
		
		ImageView liveIcon = (ImageView) findViewById(R.id.live_icon);
		TextView companyName = (TextView)findViewById(R.id.company_name);
		
		// If more than one platform check were true, the earliest one in this chain decides the
		// layout.
		if (PlatformUtils.isNvshenyuePlatform()) {
			// 女神约
			liveIcon.setVisibility(View.INVISIBLE);
			findViewById(R.id.about_huahuo_top).setBackgroundResource(R.drawable.about_bg_nsy);
			companyName.setText(getString(R.string.nvshenyue_company_name));
			findViewById(R.id.infringement_report).setVisibility(View.INVISIBLE);
			findViewById(R.id.hot_line).setVisibility(View.INVISIBLE);
			
		} else if(PlatformUtils.isHuahuoWolfPlatform()){
			findViewById(R.id.about_huahuo_top).setBackgroundResource(R.drawable.about_bg);
			companyName.setText("示例科技集团");
		}  else if (PlatformUtils.isPlaytogetherPlatform()) {
			// Let's Play
			findViewById(R.id.about_huahuo_top).setBackgroundResource(R.drawable.about_bg);
			// This platform shows an empty company line and hides the report and hotline rows.
			companyName.setText("");
			findViewById(R.id.infringement_report).setVisibility(View.INVISIBLE);
			findViewById(R.id.hot_line).setVisibility(View.INVISIBLE);
			
		} else if (PlatformUtils.isPaiPaiPlatform()){
			// This branch hides the whole top area instead of changing its background; the live
			// icon stays visible in every branch except the first.
			findViewById(R.id.about_huahuo_top).setVisibility(View.INVISIBLE);
			companyName.setText("示例科技集团");
			
		}  else {
			findViewById(R.id.about_huahuo_top).setBackgroundResource(R.drawable.about_bg_bbc);
			companyName.setText("示例科技集团");
		}
	}
}
