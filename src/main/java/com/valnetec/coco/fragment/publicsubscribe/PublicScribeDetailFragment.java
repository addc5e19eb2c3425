/*
 * Shows the details of one public account whose id comes from the fragment arguments: its
 * nickname, avatar and description, plus a chat button and a back button in the title bar.
 * onCreate reads the id and loadData fills publicSubscribe from RouteApi's local lookup, then
 * starts an asynchronous fetch for the same id whose callback receives this fragment. initViews
 * sets requesting to true once the views exist and draws whatever data is already held. The
 * callback and the button listeners reach the private state through the static accessors, and
 * refreshView can be called again whenever newer data arrives.
 */
package com.valnetec.coco.fragment.publicsubscribe;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadHelper;
import unnamed.Logger2;
import unnamed.PublicAccount;
import unnamed.PublicScribeChatClickListener;
import unnamed.PublicScribeFinishClickListener;
import unnamed.PublicScribeResultCallback;
import unnamed.ResultCallback3;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;

/**
 * 公众号--详情界面
 */
public class PublicScribeDetailFragment extends BaseFragment {
    private TextView titleView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView descView;
    private TextView followButton;

    //获取一个公众号
    private PublicAccount publicSubscribe;
    //界面控件初始化后为true
    private volatile boolean requesting = false;

    private RouteApi publicSubscribeService;
    //获取多个公众号信息
    private ResultCallback3<List<PublicAccount>> subscribeCallback = new PublicScribeResultCallback(this, this);
    //公众号ID
    private int publicSubscribeUid;

    // Accessors for the result callback and the chat button listener.
    public static void setPublicSubscribe(PublicScribeDetailFragment fragment, PublicAccount account) {
        // Replaces the account that refreshView draws; the view does not change until refreshView
        // is called again.
        fragment.publicSubscribe = account;
    }

    public static boolean isRequesting(PublicScribeDetailFragment fragment) {
        // Reports false from loadData in onCreate until initViews finishes, so a true value means
        // the views that refreshView writes to exist.
        return fragment.requesting;
    }

    public static void refreshView(PublicScribeDetailFragment fragment) {
        fragment.refreshView();
    }

    public static int getPublicSubscribeUid(PublicScribeDetailFragment fragment) {
        return fragment.publicSubscribeUid;
    }

    /**
     * 根据公众号id创建详情界面
     */
    public static PublicScribeDetailFragment newInstance(int publicSubscribeUid) {
        PublicScribeDetailFragment detailFragment = new PublicScribeDetailFragment();
        Bundle bundle = new Bundle();
        // The id travels in the arguments Bundle, so onCreate can read it back under the same key.
        bundle.putInt("PUBLIC_SUBSCRIBE_UID", publicSubscribeUid);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument yields -1, which is still used for both the local lookup and the
        // remote fetch.
        this.publicSubscribeUid = getArguments().getInt("PUBLIC_SUBSCRIBE_UID", -1);
        Logger2.debug("PublicScribeDetailFragment", "mPublicSubscribeUID=" + this.publicSubscribeUid);
        // Runs in onCreate, before any view exists, so the remote fetch can start before
        // onCreateView.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(2130903619, container, false);

        initViews();

        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        ServiceLocator2.release(this);
        super.onDestroyView();
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleView = (TextView) titleBar.findViewById(R.id.public_title_tv);
        titleBar.setLeftImageClickListener(new PublicScribeFinishClickListener(PublicScribeDetailFragment.this));

        this.nicknameView = (TextView) this.rootView.findViewById(R.id.public_subscribe_name_tv);
        this.avatarView = ((ImageView) this.rootView.findViewById(R.id.public_subscribe_avatar_iv));
        this.descView = ((TextView) this.rootView.findViewById(R.id.public_subscribe_desc_tv));
        this.followButton = (TextView) this.rootView.findViewById(R.id.public_subscribe_chat_btn);
        this.followButton.setOnClickListener(new PublicScribeChatClickListener(PublicScribeDetailFragment.this));

        requesting = true;
        refreshView();
    }

    /**
     * 获取一个公众号基本信息
     */
    private void loadData() {
        // Cleared before the fetch starts, so a result that arrives before the views are built can
        // see that they are not ready yet.
        this.requesting = false;
        this.publicSubscribeService = (ServiceLocator2.get(RouteApi.class));
        // The local lookup may return null; refreshView then leaves every field unchanged until
        // the fetched data is stored.
        this.publicSubscribe = this.publicSubscribeService.getRoute(this.publicSubscribeUid);

        // fetchRoutes takes a list, so the single id is wrapped in a one-element list.
        List<Integer> ids = new ArrayList();
        ids.add(this.publicSubscribeUid);
        //异步获取一个公众号详情
        ServiceLocator2.get(RouteApi.class).fetchRoutes(ids, this.subscribeCallback);
    }

    private void refreshView() {
        // With no account loaded nothing is written, so the layout's default texts and images stay
        // in place.
        if (this.publicSubscribe != null) {
            this.titleView.setText(this.publicSubscribe.getNickname());
            this.nicknameView.setText(this.publicSubscribe.getNickname());

            String url = this.publicSubscribe.getHeadImgUrl();
            // A null URL, or one that Patterns.WEB_URL does not match as a whole, shows the
            // default avatar directly without calling the image loader.
            if ((url == null) || (!Patterns.WEB_URL.matcher(url).matches())) {
                this.avatarView.setImageResource(2130839241);
            } else {
                ImageLoadHelper.displayImageWithDefault(url, this.avatarView, 2130839241);
            }
            this.descView.setText(this.publicSubscribe.getmDesc());
        }
    }
}
