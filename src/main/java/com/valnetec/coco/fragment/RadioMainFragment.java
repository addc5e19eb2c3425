/*
 * Builds the main radio tab: a pull-to-refresh room list whose header holds a banner carousel,
 * shortcut entries, a red dot and a container of room groups, and whose footer opens the full
 * radio room list. onCreateView wires the views first, then fills the adapter and room groups from
 * MainApi, then binds the status overlay, subscribes to EventManager events and starts a refresh.
 * The login status read in onResume picks the overlay state: loading, hidden (which also requests
 * banner data) or retry. Each listener object is created once per fragment instance, and those
 * same instances are registered in onCreateView and unregistered in onDestroy. Static methods take
 * a fragment and run its private steps or return its list view, so code outside this class can
 * reach them.
 */
package com.valnetec.coco.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.common.me.welfare.WelfareActivity;
import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.room.RadioRoomListActivity;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.RadioRefreshListener;
import unnamed.RadioBannerClickListener;
import unnamed.CreateVoiceTeamEventListener;
import unnamed.StatusViewClickListener;
import unnamed.LoginStatusEventListener;
import unnamed.RoomPageCallback;
import unnamed.RadioDownloadCancelListener;
import unnamed.RadioDownloadStartListener;
import unnamed.RadioDownloadErrorListener;
import unnamed.RadioDownloadSuccessListener;
import unnamed.BannerRefreshEventListener;
import unnamed.BannerDataCallback;
import unnamed.RedDotEventListener;
import unnamed.RoomListAdapter4;
import unnamed.BannerClickListener2;
import unnamed.RefreshListener6;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.LoginStatusEvent;
import unnamed.RoomBannerListResult;
import unnamed.RoomInfo;
import unnamed.RoomBanner;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.Analytics;
import unnamed.EventData2;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

/**
 * Clicks on the four header entries and the footer entry all arrive at one onClick, which switches
 * on the view id.
 */
public class RadioMainFragment extends AppMainFragment implements View.OnClickListener {
    private View statusView;
    private PullToRefreshListView refreshListView;
    private ProgressBar statusProgress;
    private TextView statusText;
    private ImageView statusIcon;
    private View statusHint;
    private RoomListAdapter4 listAdapter;
    /**
     * Room groups from MainApi.getLinks(); when null or empty, populateRoomGroups leaves the
     * container as it is.
     */
    private List<RoomInfo> roomGroups;
    private ViewGroup roomContainer;
    private TextView redDotView, recommendTitle, hotRoomTitle;
    private TextView radioRoomEntry; //电台（默认房间列表）
    private View welfareEntry; //福利
    private View rankEntry;//榜单
    private View helpEntry;//帮助中心
    private View voiceTeamEntry;//语音团

    /**
     * Each listener here is built once with this fragment, so registerEvents and unregisterEvents
     * pass the very same field references.
     */
    private RefreshListener6 refreshListener = new RadioRefreshListener(this);
    private EventListener downloadCancelListener = new RadioDownloadCancelListener(this);
    private EventListener downloadStartListener = new RadioDownloadStartListener(this);
    private EventListener downloadErrorListener = new RadioDownloadErrorListener(this);
    private EventListener downloadSuccessListener = new RadioDownloadSuccessListener(this);
    private VTBannerLayout bannerLayout;
    /**
     * Filled by bindBannerItems, which clears and refills this list in place rather than replacing
     * the reference.
     */
    private List<RoomBanner> bannerItems;
    private EventListener<RoomBannerListResult> vtBannerRefreshListener = new BannerRefreshEventListener(this);
    private ResultCallback3<List<RoomBanner>> bannerDataCallback = new BannerDataCallback(this, this);
    private EventListener<Integer> redDotListener = new RedDotEventListener(this);

    private BannerClickListener2 bannerClickListener = new RadioBannerClickListener(this);
    private EventListener<EventData2> createVoiceTeamListener = new CreateVoiceTeamEventListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_radio_main, container, false);

        // Order matters: initRoomViews creates listAdapter, roomContainer and refreshListView,
        // which loadInitialData and the final startRefresh use; running loadInitialData first
        // would hit null fields.
        initRoomViews();
        loadInitialData();
        // findViewById2 needs rootView, which is inflated above.
        initStatusView();

        // Subscriptions happen only after every view field is set.
        registerEvents();

        // refreshListener was set as the list's refresh listener in initRoomViews before this
        // call.
        refreshListView.startRefresh();
        return rootView;
    }

    // Accessors used by the listener and callback classes.
    public static void updateRedDotFor(RadioMainFragment fragment, String module, int count) {
        fragment.updateRedDot(module, count);
    }

    public static void bindBannerItemsFor(RadioMainFragment fragment, List<RoomBanner> data) {
        fragment.bindBannerItems(data);
    }

    public static void requestBannerDataFor(RadioMainFragment fragment) {
        fragment.requestBannerData();
    }

    public static void loadInitialDataFor(RadioMainFragment fragment) {
        fragment.loadInitialData();
    }

    public static void showLoadingStateFor(RadioMainFragment fragment) {
        fragment.showLoadingState();
    }

    public static void hideStatusViewFor(RadioMainFragment fragment) {
        fragment.hideStatusView();
    }

    public static void showRetryStateFor(RadioMainFragment fragment) {
        fragment.showRetryState();
    }

    /**
     * Returns null until onCreateView has run initRoomViews.
     */
    public static PullToRefreshListView getRefreshListView(RadioMainFragment fragment) {
        return fragment.refreshListView;
    }

    /**
     * Header and footer are inflated with a null parent and attached to the list, then the adapter
     * is set; the header carries the banner, the four entry points, the red dot and the room-group
     * container.
     */
    private void initRoomViews() {
        bannerItems = new ArrayList<RoomBanner>();
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_header_new, null, false);
        bannerLayout = (VTBannerLayout) headerView.findViewById(R.id.banner_layout1);
        bannerLayout.setHeight();

        //福利
        welfareEntry = headerView.findViewById(R.id.ly_room_welfare);
        welfareEntry.setOnClickListener(this);

        //排行榜
        rankEntry = headerView.findViewById(R.id.ly_room_rank);
        rankEntry.setOnClickListener(this);

        helpEntry = headerView.findViewById(R.id.ly_room_help);
        helpEntry.setOnClickListener(this);

        voiceTeamEntry = headerView.findViewById(R.id.ly_room_voice_team);
        voiceTeamEntry.setOnClickListener(this);

        recommendTitle = (TextView) headerView.findViewById(R.id.tv_recommend_title);
        hotRoomTitle = (TextView) headerView.findViewById(R.id.tv_hot_room_title);
        redDotView = (TextView) headerView.findViewById(R.id.v_red_dot);

        // For two specific channel values, both section titles are replaced with fixed text; other
        // channels keep the layout's titles.
        if (AppUtils.getChannel().equals("huawei") || AppUtils.getChannel().equals("hhhuawei")) {
            recommendTitle.setText("推荐房间");
            hotRoomTitle.setText("热门房间");
        }

        roomContainer = (ViewGroup) headerView.findViewById(R.id.container);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_footer_new, null, false);

        radioRoomEntry = (TextView) footerView.findViewById(R.id.radio_room_entry);
        radioRoomEntry.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.rv_list);
        refreshListView.setCanRefresh(true);
        // Only pull-down refresh is enabled; load-more stays off.
        refreshListView.setCanLoadMore(false);
        refreshListView.addHeaderView(headerView);
        refreshListView.addFooterView(footerView);
        refreshListView.setOnRefreshListener(refreshListener);
        listAdapter = new RoomListAdapter4(getActivity());
        refreshListView.setAdapter(listAdapter);
    }

    /**
     * Subscribes eight listeners by string key; each key and listener pair must match the pair in
     * unregisterEvents character for character, or that unregister call will not target this
     * registration.
     */
    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM", createVoiceTeamListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", vtBannerRefreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.even.RedDotEvent.MAIN_NAVIGATION_DISCOVER", redDotListener);
    }

    /**
     * Hands the banner summary fetch to bannerDataCallback, then fills the list from getProfiles
     * and the header groups from getLinks; it needs listAdapter and roomContainer from
     * initRoomViews.
     */
    private void loadInitialData() {
        //获取VT Banner图
        ServiceLocator2.get(MainApi.class).fetchSummary(bannerDataCallback);

        listAdapter.setRooms(ServiceLocator2.get(MainApi.class).getProfiles());
        roomGroups = ServiceLocator2.get(MainApi.class).getLinks();
        populateRoomGroups();
    }

    /**
     * On null or empty roomGroups it returns before clearing, so existing group views stay on
     * screen; otherwise it clears the container first, so repeated loads do not stack duplicate
     * groups.
     */
    private void populateRoomGroups() {
        if (roomGroups == null || roomGroups.size() == 0) {
            return;
        }
        roomContainer.removeAllViews();
        for (RoomInfo room: roomGroups) {
            ViewGroup groupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_room_group, null);
            ViewGroup itemView = (ViewGroup) groupView.findViewById(R.id.container);
            // Each group's inner container is sized from the screen width: a 1080 px wide screen
            // gives 1080 / 2.6 = 415.38, truncated by the int cast to 415 px.
            itemView.getLayoutParams().height = (int) (DensityUtil.getScreenWidth() / 2.6);
            roomContainer.addView(groupView);

            // Fills the group view just added with this room's data.
            bindItemView(room, groupView);
        }
    }

    @Override
    public void onStop() {
        refreshListView.finishLoadMore(5);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerEvents in onCreateView, using the same keys and listener fields.
        unregisterEvents();
        super.onDestroy();
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM", createVoiceTeamListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", vtBannerRefreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.even.RedDotEvent.MAIN_NAVIGATION_DISCOVER", redDotListener);
    }

    /**
     * module is not consulted and only count decides: 3 shows the dot, while 0 or any negative
     * count hides it with GONE, so it takes no space.
     */
    private void updateRedDot(String module, int count) {
        if (count > 0) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and then refills the field list, so the banner shows exactly the latest data; data
     * must be non-null because addAll and size() are called on it. bannerClickListener handles
     * taps on the items.
     */
    private void bindBannerItems(List<RoomBanner> data) {
        bannerItems.clear();
        bannerItems.addAll(data);
        Logger2.debug("HotRoomFragment", "VTBanner list size is " + data.size());
        bannerLayout.setData(bannerItems, bannerClickListener, 0);
        bannerLayout.setTime(5000);
        bannerLayout.setIndicatorCenter();
    }

    /**
     * Public and null-guarded because it can run before onCreateView has created bannerLayout;
     * onResume starts the scroll and onPause stops it.
     */
    public void startBannerScroll() {
        if (bannerLayout != null) {
            bannerLayout.scheduleAutoWheel();
        }
    }

    public void stopBannerScroll() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoWheel();
        }
    }

    /**
     * Resets the MainApi session, then calls clearItemPage with 8 and a RoomPageCallback bound to
     * this fragment; the reset always runs before the page request.
     */
    private void requestBannerData() {
        ServiceLocator2.get(MainApi.class).resetSession();
        ServiceLocator2.get(MainApi.class).clearItemPage(8, new RoomPageCallback(this, this));
    }

    private void showErrorToast() {
        ToastDialogUtil.showToast(getString(R.string.coming_soon));
    }

    /**
     * Caches the overlay's child views for the show and hide methods; rootView must contain
     * lv_list_status. Taps on the overlay go to StatusViewClickListener.
     */
    private void initStatusView() {
        statusView = findViewById2(R.id.lv_list_status);
        statusHint = statusView.findViewById(R.id.ll_status_hint);
        statusText = (TextView) statusView.findViewById(R.id.tv_status);
        statusIcon = (ImageView) statusView.findViewById(R.id.iv_status);
        statusProgress = (ProgressBar) statusView.findViewById(R.id.pb_status);
        statusView.setOnClickListener(new StatusViewClickListener(this));
    }

    /**
     * Hiding the overlay also triggers requestBannerData, so each call, including every onResume
     * with login status 2, issues a new request.
     */
    private void hideStatusView() {
        requestBannerData();
        statusView.setVisibility(View.GONE);
    }

    /**
     * Shows the network-failure text with the icon and hint and hides the spinner;
     * showLoadingState does the reverse, showing only the text and the spinner.
     */
    private void showRetryState() {
        refreshListView.finishLoadMore(5);
        statusText.setText(R.string.network_fail);
        statusProgress.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        statusHint.setVisibility(View.VISIBLE);
    }

    private void showLoadingState() {
        statusText.setText(R.string.loading);
        statusProgress.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusHint.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerScroll();
        // Status 1 shows the loading overlay, 2 hides it and requests banner data, and any other
        // value, such as 0, shows the retry overlay.
        int loginStatus = ServiceLocator2.get(UserManager.class).getLoginStatus();
        if (loginStatus == 1) {
            showLoadingState();
        } else if (loginStatus == 2) {
            hideStatusView();
        } else {
            showRetryState();
        }
    }

    @Override
    public void onPause() {
        // Stops auto-scroll before super.onPause, matching the start in onResume.
        stopBannerScroll();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // The help entry only shows the coming-soon toast; the voice team entry logs analytics
        // event 105 before opening its screen.
        switch (view.getId()) {
            case R.id.ly_room_welfare:
                WelfareActivity.launch(getActivity());
                break;
            case R.id.ly_room_rank:
                GlobalRankListActivity.start(getActivity());
                break;
            case R.id.ly_room_help:
                //帮助中心
                showErrorToast();
                break;
            case R.id.ly_room_voice_team: //语音团
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(getActivity());
                break;
            case R.id.radio_room_entry: //电台
                RadioRoomListActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Declared last, but field initializers run at construction, before onCreateView, so this
     * field is set when registerEvents and unregisterEvents use it.
     */
    EventListener<LoginStatusEvent> loginStatusListener = new LoginStatusEventListener(this);
}
