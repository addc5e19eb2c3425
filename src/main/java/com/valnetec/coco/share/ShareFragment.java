/*
 * Shows a dialog with a grid of share targets and routes a tap either to in-app forwarding or to
 * external sharing, based on where the share came from. The factory methods pack share_from,
 * share_id, share_title, share_img_url and ext_data into the arguments, and onCreate unpacks them.
 * Each target method branches on FROM_VT, FROM_GROUP or FROM_WEB_PAGE. Voice-room shares read a
 * VoiceRoomInfo from MainApi, group shares use the id, title and image, and web-page shares also
 * pass ext_data. QQ results that return to onActivityResult are handed to the Tencent SDK with
 * ShareUtil's listener.
 */
package com.valnetec.coco.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.VTInviteContactsActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import unnamed.MainApi;
import unnamed.MessageJson;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.ServiceLocator2;
import unnamed.ShareEntry;
import unnamed.ShareGridAdapter;
import unnamed.ShareUtil;
import unnamed.VoiceRoomInfo;

/**
 * 分享弹出框。
 */
public class ShareFragment extends FixedDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Static accessor to the live item list, for helper classes that hold this fragment, such as
     * ShareGridAdapter, which is constructed with it.
     */
    public static ArrayList<ShareEntry> getItems(ShareFragment host) {
        return host.mItems;
    }
    public static final String TAG = ShareFragment.class.getSimpleName();

    /**
     * Each entry is built from two drawables and a label; onItemClick matches the tapped row id
     * against each entry's id field.
     */
    public static final ShareEntry cocoItem = new ShareEntry(R.drawable.ic_share_coco,
            R.drawable.ic_share_coco, R.string.label_coco);
    
    public static final ShareEntry qqFriendItem = new ShareEntry(R.drawable.ic_share_qq,
            R.drawable.ic_share_qq, R.string.label_qq_friend);
    
    public static final ShareEntry weixinFriendItem = new ShareEntry(R.drawable.ic_share_weixin,
            R.drawable.ic_share_weixin, R.string.label_weixin_friend);
    
    public static final ShareEntry weixinMomentItem = new ShareEntry(R.drawable.ic_share_qq_zone,
            R.drawable.ic_share_qq_zone, R.string.label_qq_zone);
    
    public static final ShareEntry qqZoneItem = new ShareEntry(R.drawable.ic_share_weixin_moment,
            R.drawable.ic_share_weixin_moment, R.string.label_weixin_moment);
    
    /**
     * Selects the branch in every share method; any value other than the three checked strings
     * makes those methods do nothing.
     */
    private String mShareFrom;
    /**
     * Becomes -1 when the argument is absent.
     */
    private int mShareID;
    private String mShareTitle;
    private String mShareImgUrl;
    private String mExtData;
    
    private GridView mGridView;
    private ShareGridAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Sized for the five default entries; it stays empty until setItems or onCreate fills it.
     */
    private ArrayList<ShareEntry> mItems = new ArrayList<ShareEntry>(5);

    public static ShareFragment newInstance(String shareFrom, int shareID, String shareTitle,
            String shareImgUrl) {
        // The null extData is still stored, but Bundle.getString with a default returns "" for a
        // null value, so mExtData becomes "" rather than null.
        return newInstanceWithExtData(shareFrom, shareID,shareTitle,shareImgUrl,null);
    }
    
    public static ShareFragment newInstanceWithExtData(String shareFrom, int shareID,
            String shareTitle, String shareImgUrl,String extData) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("share_from", shareFrom);
        bundle.putInt("share_id", shareID);
        bundle.putString("share_title", shareTitle);
        bundle.putString("share_img_url", shareImgUrl);
        bundle.putString("ext_data",extData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The share targets to offer instead of all five (set before showing). */
    public void setItems(ShareEntry... items) {
        // Replaces the list rather than appending to it; passing no items leaves it empty, and
        // onCreate then fills in all five defaults.
        mItems.clear();
        java.util.Collections.addAll(mItems, items);
    }

    /** A listener that handles the taps instead of this fragment's own sharing. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.DialogShare);
        Bundle bundle = getArguments();

        // Without arguments, all share fields keep their Java defaults, so mShareFrom is null and
        // onItemClick only logs.
        if (bundle != null) {
            mShareFrom = bundle.getString("share_from", "");
            mShareID = bundle.getInt("share_id", -1);
            mShareTitle = bundle.getString("share_title", "");
            mShareImgUrl = bundle.getString("share_img_url", "");
            mExtData = bundle.getString("ext_data","");
        }
        ShareUtil.prepareShareIcon();
        // Defaults apply only when no items were set, so a set passed to setItems before onCreate
        // is kept.
        if(mItems.isEmpty()){
            mItems.add(cocoItem);
            mItems.add(qqFriendItem);
            mItems.add(weixinFriendItem);
            mItems.add(weixinMomentItem);
            mItems.add(qqZoneItem);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Fixes the width at 336dp, converted to pixels, and keeps the window's current height.
        getDialog().getWindow().setLayout(DensityUtil.dip2px(336.0f),
                getDialog().getWindow().getAttributes().height);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mGridView = (GridView) view.findViewById(R.id.grid_list);
        mAdapter = new ShareGridAdapter(this);
        // 网格适配器
        mGridView.setAdapter(mAdapter);
        // This listener is read once here, so setOnItemClickListener affects only views created
        // after it. A caller's listener replaces this fragment's routing entirely, so no share
        // method runs and the dialog is not dismissed.
        if (mOnItemClickListener != null) {
            mGridView.setOnItemClickListener(mOnItemClickListener);
        } else {
            mGridView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Logger2.log(TAG,"mShareFrom="+mShareFrom+",mShareID="+mShareID+",mShareTitle="+mShareTitle);
        // Routing compares the row id l, not the position i, so it still works when setItems
        // reorders or trims the grid, as long as the adapter reports each entry's id. A null
        // source does nothing and leaves the dialog open.
        if(mShareFrom!=null){
            if(l == cocoItem.id){
                Logger2.log(TAG,"shareToCocoInternal");
                shareToCocoInternal();
            } else if(l == qqFriendItem.id){
                Logger2.log(TAG,"shareToQQFriend");
                shareToQQFriend() ;
            } else if(l == weixinFriendItem.id){
                Logger2.log(TAG,"shareToWinxinFriend");
                shareToWeixinFriend();
            } else if(l == weixinMomentItem.id){
                // this entry's label and icon are QQ空间's
                Logger2.log(TAG,"shareToQQZone");
                shareToQQZone();
            } else if(l == qqZoneItem.id){
                // this entry's label and icon are 朋友圈's
                Logger2.log(TAG,"shareToWinxinMoment");
                shareToWeixinMoment();
            }
            // Using dismissAllowingStateLoss avoids the exception a normal dismiss throws if the
            // instance state was already saved, for example after a share started another
            // activity.
            dismissAllowingStateLoss();
        }
    }
    
    private void shareToCocoInternal() {
        // The invite screen opens only if MainApi returns a current room; a null result does
        // nothing, but the dialog is still dismissed.
        if("FROM_VT".equals(mShareFrom)){
            final VoiceRoomInfo tmpRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
            if(tmpRoomInfo!=null){
                VTInviteContactsActivity.start(getActivity(), tmpRoomInfo);
            }
        } else if("FROM_GROUP".equals(mShareFrom)){
            // The group id is turned into a JSON payload and forwarded as type 5, while web pages
            // forward ext_data as type 34.
            String data = MessageJson.buildGroupJson(mShareID);
            ForwardActivity.startForwardData(getActivity(), 5, data);
        } else if("FROM_WEB_PAGE".equals(mShareFrom)) {
            ForwardActivity.startForwardData(getActivity(), 34, mExtData);
        }
    }
    
    private void shareToQQFriend() {
        // The four external methods differ only in the third argument to ShareUtil.share: 2 for QQ
        // friend, 3 for QQ zone, 0 for Weixin friend and 1 for Weixin moment. Voice-room shares
        // pass id 0 and the room's rid, and group shares pass "" as the extra.
        if("FROM_VT".equals(mShareFrom)){
            final VoiceRoomInfo tmpRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
            if(tmpRoomInfo!=null){
                ShareUtil.share((BaseActivity)getActivity(),"FROM_VT",
                        2, 0,tmpRoomInfo.getTitle(),tmpRoomInfo.getHeadImgUrl(),tmpRoomInfo.getRid());
            }
        } else if("FROM_GROUP".equals(mShareFrom)){
            ShareUtil.share((BaseActivity)getActivity(),"FROM_GROUP",
                    2, mShareID,mShareTitle,mShareImgUrl,"");
        } else if("FROM_WEB_PAGE".equals(mShareFrom)) {
            // This branch gets the activity through getBaseActivity instead of a direct cast.
            ShareUtil.share(getBaseActivity(BaseActivity.class),"FROM_WEB_PAGE",
                    2, mShareID,mShareTitle,mShareImgUrl,mExtData);
        }
    }
    
    private void shareToQQZone() {
        if("FROM_VT".equals(mShareFrom)){
            final VoiceRoomInfo tmpRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
            if(tmpRoomInfo!=null){
                ShareUtil.share((BaseActivity)getActivity(),"FROM_VT",
                        3, 0,tmpRoomInfo.getTitle(),tmpRoomInfo.getHeadImgUrl(),tmpRoomInfo.getRid());
            }
        } else if("FROM_GROUP".equals(mShareFrom)){
            ShareUtil.share((BaseActivity)getActivity(),"FROM_GROUP",
                    3, mShareID,mShareTitle,mShareImgUrl,"");
        } else if("FROM_WEB_PAGE".equals(mShareFrom)) {
            ShareUtil.share(getBaseActivity(BaseActivity.class),"FROM_WEB_PAGE",
                    3, mShareID,mShareTitle,mShareImgUrl,mExtData);
        }
    }
    
    private void shareToWeixinFriend() {
        if("FROM_VT".equals(mShareFrom)){
            final VoiceRoomInfo tmpRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
            if(tmpRoomInfo!=null){
                ShareUtil.share((BaseActivity)getActivity(),"FROM_VT",
                        0, 0,tmpRoomInfo.getTitle(),tmpRoomInfo.getHeadImgUrl(),tmpRoomInfo.getRid());
            }
        } else if("FROM_GROUP".equals(mShareFrom)){
            ShareUtil.share((BaseActivity)getActivity(),"FROM_GROUP",
                    0, mShareID,mShareTitle,mShareImgUrl,"");
        } else if("FROM_WEB_PAGE".equals(mShareFrom)) {
            ShareUtil.share(getBaseActivity(BaseActivity.class),"FROM_WEB_PAGE",
                    0, mShareID,mShareTitle,mShareImgUrl,mExtData);
        }
    }
    
    private void shareToWeixinMoment() {
        if("FROM_VT".equals(mShareFrom)){
            final VoiceRoomInfo tmpRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
            if(tmpRoomInfo!=null){
                ShareUtil.share((BaseActivity)getActivity(),"FROM_VT",
                        1, 0,tmpRoomInfo.getTitle(),tmpRoomInfo.getHeadImgUrl(),tmpRoomInfo.getRid());
            }
        } else if("FROM_GROUP".equals(mShareFrom)){
            ShareUtil.share((BaseActivity)getActivity(),"FROM_GROUP",
                    1, mShareID,mShareTitle,mShareImgUrl,"");
        } else if("FROM_WEB_PAGE".equals(mShareFrom)) {
            ShareUtil.share(getBaseActivity(BaseActivity.class),"FROM_WEB_PAGE",
                    1, mShareID,mShareTitle,mShareImgUrl,mExtData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ 分享回调
        if (requestCode == 10103) {
            // Only this request code is handed to the SDK listener.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    ShareUtil.shareListener);
        }

        // super runs for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
}
