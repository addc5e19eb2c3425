/*
 * Shows a dialog whose two buttons, QQ friend and QQ space, share one click listener. The share
 * data travels as fragment arguments: newInstance writes them, onCreate reads them back into
 * fields, and the static getters let code outside the class read those private fields. Results
 * from the QQ share activity come back through onActivityResult and go to the Tencent SDK with the
 * listener held by ShareUtil.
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

import unnamed.ShareQQClickListener;
import unnamed.ShareUtil;

public class ShareToQQFragment extends FixedDialogFragment {

	private static final String TAG = ShareToQQFragment.class.getSimpleName();

	private String title;
	private String imgUrl;
	private String from;
	private String ext;
	private int uid;

	/**
	 * Created with the fragment and given this instance; the same listener serves both buttons.
	 */
	private View.OnClickListener clickListener = new ShareQQClickListener(this);

	/**
	 * Storing the values as arguments rather than only in fields lets them survive recreation,
	 * because the system rebuilds the fragment with its no-argument constructor and restores the
	 * arguments.
	 */
	public static ShareToQQFragment newInstance(String _title,String _from,String _imgUrl , int _uid,String _ext) {
		Bundle bundle = new Bundle();
		bundle.putString("SHARE_TITLE", _title);
		bundle.putString("SHARE_FROM", _from);
		bundle.putString("SHARE_IMG_URL", _imgUrl);
		bundle.putString("SHARE_EXT", _ext);
		bundle.putInt("UID",_uid);
		ShareToQQFragment fragment = new ShareToQQFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The second argument is a theme resource id.
		setStyle(STYLE_NORMAL, 2131165379);

		// getArguments is null unless setArguments ran, so the fragment must be created through
		// newInstance or the reads below throw.
		Bundle bundle = this.getArguments();
		title = bundle.getString("SHARE_TITLE");
		from = bundle.getString("SHARE_FROM");
		imgUrl = bundle.getString("SHARE_IMG_URL");
		ext = bundle.getString("SHARE_EXT");
		// -1 is used only when the key is missing; newInstance always stores it.
		uid = bundle.getInt("UID",-1);
	}

	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(2130903649,
				container, false);
		
		bindViews(root);
		
		return root;
	}

	private void bindViews(View root) {
		View qqFriend = root.findViewById(R.id.share_to_qq_friend);
		View qqSpace = root.findViewById(R.id.share_to_qq_space);
		
		qqFriend.setOnClickListener(clickListener);
		qqSpace.setOnClickListener(clickListener);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only QQ share results are handed to the SDK; every request code still reaches super.
		if (requestCode == Constants.REQUEST_QQ_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.shareListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public static String getFrom(ShareToQQFragment _fragment)
	{
		return _fragment.from;
	}

	public static String getTitle(ShareToQQFragment _fragment)
	{
		return _fragment.title;
	}

	public static String getImgUrl(ShareToQQFragment _fragment)
	{
		return _fragment.imgUrl;
	}

	public static String getExt(ShareToQQFragment _fragment)
	{
		return _fragment.ext;
	}

	public static int getUid(ShareToQQFragment _fragment)
	{
		return _fragment.uid;
	}
}
