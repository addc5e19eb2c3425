/*
 * Shows a dialog with two buttons, Weixin friend and Weixin space, both wired to one listener.
 * Values set by newInstance are read into fields in onCreate, and static getters let outside code
 * read them. onActivityResult hands results with the QQ share request code to the Tencent SDK with
 * the listener held by ShareUtil, then always calls super.
 */
package com.valnetec.coco.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import unnamed.ShareUtil;
import unnamed.ShareWeixinClickListener;

public class ShareToWeixinFragment extends FixedDialogFragment {

	private String title;

	private String imgUrl;

	/**
	 * One instance, given this fragment, serves both buttons.
	 */
	private View.OnClickListener clickListener = new ShareWeixinClickListener(this);

	private int uid;

	private String from;
	private String ext;

	/**
	 * Uses the same argument keys as ShareToQQFragment, so both dialogs take the same inputs.
	 */
	public static ShareToWeixinFragment newInstance(String _title,String _from,String _imgUrl , int _uid,String _ext) {
		Bundle bundle = new Bundle();
		bundle.putString("SHARE_TITLE", _title);
		bundle.putString("SHARE_IMG_URL", _imgUrl);
		bundle.putString("SHARE_FROM", _from);
		bundle.putString("SHARE_EXT", _ext);
		bundle.putInt("UID",_uid);
		ShareToWeixinFragment fragment = new ShareToWeixinFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NORMAL, 2131165379);

		// Throws if the fragment was made without newInstance, since getArguments is then null.
		Bundle bundle = this.getArguments();
		title = bundle.getString("SHARE_TITLE");
		imgUrl = bundle.getString("SHARE_IMG_URL");
		// Falls back to -1 only when the UID key is absent.
		uid = bundle.getInt("UID",-1);
		from = bundle.getString("SHARE_FROM");
		ext = bundle.getString("SHARE_EXT");
	}

	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(2130903650,
				container, false);

		bindViews(root);

		return root;
	}

	/**
	 * Both views must exist in the inflated layout; a null from findViewById would fail at
	 * setOnClickListener.
	 */
	private void bindViews(View root) {
		View wxFriend = root.findViewById(R.id.share_to_wx_friend);
		View wxSpace = root.findViewById(R.id.share_to_wx_space);
		wxFriend.setOnClickListener(clickListener);
		wxSpace.setOnClickListener(clickListener);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.REQUEST_QQ_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.shareListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public static String getFrom(ShareToWeixinFragment _fragment)
	{
		return _fragment.from;
	}

	public static String getTitle(ShareToWeixinFragment _fragment)
	{
		return _fragment.title;
	}

	public static String getImgUrl(ShareToWeixinFragment _fragment)
	{
		return _fragment.imgUrl;
	}

	public static String getExt(ShareToWeixinFragment _fragment)
	{
		return _fragment.ext;
	}

	public static int getUid(ShareToWeixinFragment _fragment)
	{
		return _fragment.uid;
	}
}
