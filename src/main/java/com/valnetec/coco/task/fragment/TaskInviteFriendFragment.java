/*
 * Full-screen invitation page showing the user's uid and four buttons that share through Weixin
 * friend, Weixin moments, QQ and Qzone via ShareUtil.share. newInstance stores the share data as
 * arguments; onCreateView inflates the layout, binds the views, then loads the arguments into
 * fields and the uid label. The fragment is its own click listener and picks the target from the
 * clicked view id. QQ and Qzone results in onActivityResult go to the Tencent SDK with a new
 * TaskInviteFragmentQqListener.
 */
package com.valnetec.coco.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import unnamed.ShareUtil;
import unnamed.TaskInviteBackClickListener;
import unnamed.TaskInviteFragmentQqListener;

public class TaskInviteFriendFragment extends BaseFragment implements View.OnClickListener {

    private View contentView;
    private TextView uidText;
    private View wechatButton;
    private View qqButton;
    private View wechatMomentsButton;
    private View qzoneButton;

    private String title;

    private String imgUrl;

    private String from;
    private String ext;

    private int uid;

    /**
     * Parameter order differs from the share dialogs: image URL is second and source third.
     */
    public static TaskInviteFriendFragment newInstance(String _title, String _imgUrl, String _from ,int _uid,String _ext) {
        TaskInviteFriendFragment fragment = new TaskInviteFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHARE_TITLE", _title);
        bundle.putString("SHARE_IMG_URL", _imgUrl);
        bundle.putString("SHARE_FROM", _from);
        bundle.putString("SHARE_EXT", _ext);
        bundle.putInt("UID", _uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(2130903652, container, false);
        // Must come before loadArguments, which writes to uidText assigned here.
        initViews();
        loadArguments();
        return contentView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.bar_title);

        titleBar.setMiddleTitle("分享领红包");
        titleBar.setLeftImageClickListener(new TaskInviteBackClickListener(this));

        uidText = (TextView) contentView.findViewById(R.id.id_label);

        wechatButton = contentView.findViewById(R.id.id_wechat_friend_button);
        wechatMomentsButton = contentView.findViewById(R.id.id_wechat_moments_button);
        qqButton = contentView.findViewById(R.id.id_qq_button);
        qzoneButton = contentView.findViewById(R.id.id_qzone_button);

        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
    }

    private void loadArguments() {
    	// Runs on every view creation, before any share button can be clicked.
    	ShareUtil.prepareShareIcon();
        Bundle bundle = getArguments();
        title = bundle.getString("SHARE_TITLE");
        imgUrl = bundle.getString("SHARE_IMG_URL");
        from = bundle.getString("SHARE_FROM");
        // No fallback is given, so a missing UID key yields 0.
        uid = bundle.getInt("UID");
        ext = bundle.getString("SHARE_EXT");
        // Concatenation turns the int into text; setText with a bare int would look it up as a
        // string resource id.
        uidText.setText(uid + "");
    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.id_wechat_friend_button:
            	// The int after from is 0 here, 2 for moments, 1 for QQ and 3 for Qzone; the cast
            	// requires the host activity to be a BaseActivity.
            	ShareUtil.share((BaseActivity)getActivity(),from, 0,uid,title,imgUrl,ext);
                break;
            case R.id.id_wechat_moments_button:
            	ShareUtil.share((BaseActivity)getActivity(),from, 2,uid,title,imgUrl,ext);
                break;
            case R.id.id_qq_button:
            	ShareUtil.share((BaseActivity)getActivity(),from, 1,uid,title,imgUrl,ext);
                break;
            case R.id.id_qzone_button:
            	ShareUtil.share((BaseActivity)getActivity(),from, 3,uid,title,imgUrl,ext);
                break;
        }
    }
    
    /**
     * Any other request code goes straight to super.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.REQUEST_QQ_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new TaskInviteFragmentQqListener(this));
		} else if (requestCode == Constants.REQUEST_QZONE_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new TaskInviteFragmentQqListener(this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads tag, a field this class inherits rather than declares.
	 */
	public static String getFrom(TaskInviteFriendFragment _fragment)
    {
        return _fragment.tag;
    }

    public static String getTitle(TaskInviteFriendFragment _fragment)
    {
        return _fragment.tag;
    }

    public static String getImgUrl(TaskInviteFriendFragment _fragment)
    {
        return _fragment.tag;
    }
}
