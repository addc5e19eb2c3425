/*
 * Shows a page of external share buttons, and all three taps go to a single
 * ShareExternalClickListener, which is given this fragment and can read its fields through the
 * static getters. onCreate unpacks the factory arguments before onCreateView builds the views, so
 * shareFrom is set by the time initViews decides what is visible. The sources FROM_VT and
 * FROM_VT_PLAN get a titled bar with a back handler and lose the first button; any other source
 * hides the title bar. QQ results are handed to the Tencent SDK, as in ShareFragment.
 */
package com.valnetec.coco.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.tencent.tauth.Tencent;

import unnamed.BackClickListener8;
import unnamed.ShareExternalClickListener;
import unnamed.ShareUtil;

/**
 * 分享到朋友圈，QQ等第三方平台
 */
public class ShareToExternalFragment extends BaseFragment {

    public static String getShareTitle(ShareToExternalFragment host) {
        return host.shareTitle;
    }

    public static String getShareFrom(ShareToExternalFragment host) {
        return host.shareFrom;
    }

    public static String getShareImgUrl(ShareToExternalFragment host) {
        return host.shareImgUrl;
    }

    public static int getUid(ShareToExternalFragment host) {
        return host.uid;
    }

    public static String getShareExt(ShareToExternalFragment host) {
        return host.shareExt;
    }

    private View firstShareButton;
    private View secondShareButton;
    private View thirdShareButton;
    private String shareTitle;
    private String shareImgUrl;
    private String shareFrom;
    private String shareExt;
    private int uid;
    private View contentView;

    /**
     * One listener instance is shared by all three buttons.
     */
    private View.OnClickListener clickListener = new ShareExternalClickListener(this);

    public static ShareToExternalFragment newInstance(String shareTitle, String shareImgUrl,
            String shareFrom, int uid) {
        // The plain factory stores "" as the extra rather than leaving it null.
        return newInstanceWithExtra(shareTitle, shareImgUrl, shareFrom, uid, "");
    }

    public static ShareToExternalFragment newInstanceWithExtra(String shareTitle,
            String shareImgUrl, String shareFrom, int uid, String shareExt) {
        ShareToExternalFragment fragment = new ShareToExternalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_IMG_URL", shareImgUrl);
        bundle.putString("SHARE_FROM", shareFrom);
        bundle.putString("SHARE_EXT", shareExt);
        bundle.putInt("UID", uid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, as both factory methods set them.
        Bundle args = getArguments();
        shareTitle = args.getString("SHARE_TITLE");
        shareImgUrl = args.getString("SHARE_IMG_URL");
        shareFrom = args.getString("SHARE_FROM");
        // uid becomes -1 when absent, while missing strings stay null; a null shareFrom would fail
        // at the equals checks in initViews.
        uid = args.getInt("UID", -1);
        shareExt = args.getString("SHARE_EXT");
        ShareUtil.prepareShareIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.share_to_external_page, container, false);
        initViews();
        return contentView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.title_bar);
        // equals is called on shareFrom itself, so this relies on shareFrom being non-null.
        if(shareFrom.equals("FROM_VT") || shareFrom.equals("FROM_VT_PLAN")) {
            titleBar.setMiddleTitle(R.string.share_to);
            titleBar.setLeftImageClickListener(new BackClickListener8(this));
        }else {
            titleBar.setVisibility(View.GONE);
        }
        firstShareButton = contentView.findViewById(R.id.share_qq);
        if(shareFrom.equals("FROM_VT") || shareFrom.equals("FROM_VT_PLAN")) {
            // Voice-room sources hide the share_qq button, so only the other two remain visible.
            firstShareButton.setVisibility(View.GONE);
        }
        secondShareButton = contentView.findViewById(R.id.share_wechat);
        thirdShareButton = contentView.findViewById(R.id.share_friends);

        // The listener is attached even when the first button is hidden.
        firstShareButton.setOnClickListener(clickListener);
        secondShareButton.setOnClickListener(clickListener);
        thirdShareButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ 分享回调
        if (requestCode == 10103) {
            // Only this request code is handed to the SDK listener; every code still reaches super
            // below.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    ShareUtil.shareListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
