package com.valnetec.coco.team_topic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.tencent.tauth.Tencent;

import unnamed.ShareClickListener;
import unnamed.ShareUtil;

public class ShareTopicFragment extends FixedDialogFragment {


	private View rootView;
	private String shareTitle;
	private int topicId;
	private String firstImageUrl;

	private View shareOneButton;
	private View shareTwoButton;
	private View shareThreeButton;
	private View shareFourButton;
	private View shareFiveButton;

	// Accessors used by the click listener.
	public static int getTopicId(ShareTopicFragment fragment) {
		return fragment.topicId;
	}

	public static String getShareTitle(ShareTopicFragment fragment) {
		return fragment.shareTitle;
	}

	public static String getFirstImageUrl(ShareTopicFragment fragment) {
		return fragment.firstImageUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Dialog2);
		ShareUtil.prepareShareIcon();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_topic_share_choose_fragment, container, false);
		initViews();
		readArguments();
		return rootView;
	}

	private void readArguments() {
		this.shareTitle = getArguments().getString("ARG_SHARE_TITLE");
		this.topicId = getArguments().getInt("ARG_SHARE_TOPIC_ID");
		this.firstImageUrl = getArguments().getString("ARG_FIRST_IMG_URL");
	}

	private void initViews() {
		shareOneButton = rootView.findViewById(R.id.share_btn_qzone);
		shareTwoButton = rootView.findViewById(R.id.share_btn_qq);
		shareThreeButton = rootView.findViewById(R.id.share_btn_wechat_friend);
		shareFourButton = rootView.findViewById(R.id.share_btn_wechat_timeline);
		shareFiveButton = rootView.findViewById(R.id.share_btn_weibo);

		shareOneButton.setOnClickListener(clickListener);
		shareTwoButton.setOnClickListener(clickListener);
		shareThreeButton.setOnClickListener(clickListener);
		shareFourButton.setOnClickListener(clickListener);
		shareFiveButton.setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener = new ShareClickListener(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10103) {
			  Tencent.onActivityResultData(requestCode,resultCode,data,ShareUtil.shareListener);
		  }
		  super.onActivityResult(requestCode, resultCode, data);
	}
}
