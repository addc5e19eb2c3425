/*
 * Shows the radio wolf-game home screen: a pull-to-refresh list whose header holds a banner, the
 * user's game stats, an expandable list, and buttons for search, radio rooms, the treasure box,
 * the rank list and quick match. onViewCreated binds views, registers banner and login-status
 * listeners and requests summary data. onResume restarts the banner, reloads user info and sets
 * the status panel from UserManager's load status. Results come back through callback classes that
 * reach this fragment via the static accessors. reloadAll refreshes user info, stats and the list
 * together. onPause stops the banner and onDestroyView removes the listeners.
 */
package com.valnetec.coco.platform.wolf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.WolfRateView;
import com.valnetec.coco.voice.activity.EntertainmentRoomListActivity;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.game.wolf.WolfRankListFragment;
import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

import unnamed.MatchActionCallback;
import unnamed.RefreshListener5;
import unnamed.RoomEventListener3;
import unnamed.JoinRoomCallback;
import unnamed.RoomListLoader;
import unnamed.PlayClickListener;
import unnamed.VisibilityCallback;
import unnamed.RecommendCallback;
import unnamed.StatsCallback2;
import unnamed.RoomsCallback2;
import unnamed.RoomsChangedListener;
import unnamed.RoomItemClickListener5;
import unnamed.RoleStatsAdapter;
import unnamed.RoomGridAdapter;
import unnamed.FragmentLauncher;
import unnamed.BannerClickListener2;
import unnamed.UserManager;
import unnamed.BullFightService;
import unnamed.MainApi;
import unnamed.WolfGameModel;
import unnamed.ServiceLocator2;
import unnamed.LoginStatusEvent;
import unnamed.BannerListEvent;
import unnamed.RoomBanner;
import unnamed.PlatformUtils;
import unnamed.Analytics;
import unnamed.EventManager;
import unnamed.EventListener;

/**
 * 电台狼人杀
 */
public class RadioWolfMainFragment extends BaseFragment implements View.OnClickListener, MatchActionCallback {
    private RoomGridAdapter listAdapter;
    private PullToRefreshListView refreshListView;
    private VTBannerLayout bannerLayout;
    private TextView titleView;
    private WolfRateView rateView;
    private TextView scoreView;
    private TextView rankView;
    private TextView levelView;
    private ListView expandList;
    private RoleStatsAdapter expandAdapter;
    private View statusPanel;
    private TextView statusText;
    private ImageView statusIcon;
    private ProgressBar loadingBar;
    private View retryView;
    /**
     * Raw map that callbacks store through setDataMap and read back through getDataMap.
     */
    private Map dataMap;
    private View listContainer;
    private TextView toggleText;

    /**
     * Listener objects are created once per fragment so the exact instances registered in
     * onViewCreated can be unregistered in onDestroyView.
     */
    private EventListener<BannerListEvent> bannerRefreshListener = new RoomsChangedListener(this);
    /**
     * Passed to the banner layout in showBanners as its click handler.
     */
    private BannerClickListener2 bannerCallback = new RoomItemClickListener5(this);
    EventListener<LoginStatusEvent> loginStatusListener = new RoomEventListener3(this);

    // 供外部回调类访问的方法
    public static Map setDataMap(RadioWolfMainFragment fragment, Map dataMap) {
        fragment.dataMap = dataMap;
        return dataMap;
    }

    public static void reloadAll(RadioWolfMainFragment fragment) {
        fragment.reloadAll();
    }

    public static void showBanners(RadioWolfMainFragment fragment, List list) {
        fragment.showBanners(list);
    }

    public static void reloadOrHide(RadioWolfMainFragment fragment, boolean reload) {
        fragment.reloadOrHide(reload);
    }

    public static Map getDataMap(RadioWolfMainFragment fragment) {
        return fragment.dataMap;
    }

    public static RoomGridAdapter getListAdapter(RadioWolfMainFragment fragment) {
        return fragment.listAdapter;
    }

    public static PullToRefreshListView getRefreshListView(RadioWolfMainFragment fragment) {
        return fragment.refreshListView;
    }

    public static TextView getTitleView(RadioWolfMainFragment fragment) {
        return fragment.titleView;
    }

    public static WolfRateView getRateView(RadioWolfMainFragment fragment) {
        return fragment.rateView;
    }

    public static TextView getScoreView(RadioWolfMainFragment fragment) {
        return fragment.scoreView;
    }

    public static TextView getRankView(RadioWolfMainFragment fragment) {
        return fragment.rankView;
    }

    public static TextView getLevelView(RadioWolfMainFragment fragment) {
        return fragment.levelView;
    }

    public static RoleStatsAdapter getExpandAdapter(RadioWolfMainFragment fragment) {
        return fragment.expandAdapter;
    }

    public static void showLoadingStatus(RadioWolfMainFragment fragment) {
        fragment.showLoadingStatus();
    }

    public static void showRetryStatus(RadioWolfMainFragment fragment) {
        fragment.showRetryStatus();
    }

    public static void hideLoading(RadioWolfMainFragment fragment) {
        fragment.hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_wolf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views and the status panel are bound before the listeners and the first
        // data request, because those reach the views through the static accessors.
        initViews();
        initStatusPanel();
        registerListeners();
        loadWolfData();
    }

    private void initViews() {
        // IDs looked up on header belong to the list header inflated below; the rest are found
        // through findViewById2.
        findViewById2(R.id.search).setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById2(R.id.home_fant_list);
        refreshListView.setCanRefresh(true);
        refreshListView.setCanLoadMore(true);
        listAdapter = new RoomGridAdapter(getActivity());
        refreshListView.setAdapter(listAdapter);
        // Pull-down refresh and load-more go to separate listener classes that each hold this
        // fragment.
        refreshListView.setOnRefreshListener(new RefreshListener5(this));
        refreshListView.setOnLoadMoreListener(new RoomListLoader(this));

//      添加banner和提示文本
        View header = View.inflate(getContext(), R.layout.home_recommend_header, null);
        // As a header view, the banner, stats and buttons scroll with the list above its first
        // row.
        refreshListView.addHeaderView(header);
        bannerLayout = (VTBannerLayout) header.findViewById(R.id.home_vt_banner_layout);
        bannerLayout.setHeight();
        header.findViewById(R.id.home_voice_live_room).setOnClickListener(this);
        View startRoom = header.findViewById(R.id.start_room);
        // The start-room button is made visible and clickable only on the Playtogether platform;
        // elsewhere it keeps its layout visibility and gets no click listener from this code.
        if (PlatformUtils.isPlaytogetherPlatform()) {
            startRoom.setVisibility(View.VISIBLE);
            startRoom.setOnClickListener(this);
        }
        header.findViewById(R.id.home_treasure_box).setOnClickListener(this);
        header.findViewById(R.id.rank_item).setOnClickListener(this);
        titleView = (TextView) header.findViewById(R.id.title);
        rateView = (WolfRateView) header.findViewById(R.id.rate);
        scoreView = (TextView) header.findViewById(R.id.desc);
        rankView = (TextView) header.findViewById(R.id.ranking);
        levelView = (TextView) header.findViewById(R.id.level);
        listContainer = header.findViewById(R.id.container);
        expandList = (ListView) header.findViewById(R.id.expand_list);
        expandAdapter = new RoleStatsAdapter(getActivity());
        expandList.setAdapter(expandAdapter);
        header.findViewById(R.id.expand).setOnClickListener(this);
        // Found from the fragment root rather than the header, but onClick toggles it together
        // with header views.
        toggleText = (TextView) findViewById2(R.id.toggle_text);
        header.findViewById(R.id.quick_match).setOnClickListener(this);

        // Starts an initial refresh as soon as the list and its listeners are set up.
        refreshListView.startRefresh();
    }

    private void initStatusPanel() {
        statusPanel = findViewById2(R.id.status_panel);
        retryView = statusPanel.findViewById(R.id.retry);
        statusText = (TextView) statusPanel.findViewById(R.id.status_text);
        statusIcon = (ImageView) statusPanel.findViewById(R.id.status_icon);
        loadingBar = (ProgressBar) statusPanel.findViewById(R.id.loading);
        // A tap anywhere on the panel, including in the retry state, is handled by
        // PlayClickListener.
        statusPanel.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes every time the fragment comes back to the foreground; onPause stops
        // it again.
        onAccept();
        loadUserInfo();
        // A status of 1 shows the loading panel, and 2 hides the panel without fetching again. Any
        // other value, including 0 or a negative one, shows the retry panel.
        int status = ServiceLocator2.get(UserManager.class).getLoadStatus();
        if (status == 1) {
            showLoadingStatus();
        } else if (status == 2) {
            reloadOrHide(false);
        } else {
            showRetryStatus();
        }
    }


    @Override
    public void onPause() {
        onDismiss();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Listeners registered in onViewCreated are removed together with the view they were
        // registered for.
        unregisterListeners();
        super.onDestroyView();
    }

    private void registerListeners() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", bannerRefreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", bannerRefreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
    }

    private void loadUserInfo() {
        ServiceLocator2.get(WolfGameModel.class).loadUserInfo(new VisibilityCallback(this, this));
    }

    private void loadWolfData() {
        ServiceLocator2.get(MainApi.class).fetchSummary(new RecommendCallback(this, this));
    }

    /**
     * Order of calls: user info first, then a MainApi session reset, then stats for the current
     * uid, then the ranked list; each result arrives in its own callback.
     */
    private void reloadAll() {
        loadUserInfo();
        ServiceLocator2.get(MainApi.class).resetSession();
        int uid = ServiceLocator2.get(UserManager.class).getUid();
        ServiceLocator2.get(WolfGameModel.class).loadStats(uid, new StatsCallback2(this, this));
        loadRankData();
    }

    private void loadRankData() {
        // Asks for 10 items with a null map argument; results are handled by RoomsCallback2.
        ServiceLocator2.get(MainApi.class).fetchItemsByMap(10, null, new RoomsCallback2(this, this));
    }

    private void showBanners(List<RoomBanner> banners) {
        // Binds the banner list with bannerCallback as its click handler, then passes 5000 to
        // setTime and centers the page indicator.
        bannerLayout.setData(banners, bannerCallback, 0);
        bannerLayout.setTime(5000);
        bannerLayout.setIndicatorCenter();
    }

    /**
     * Loading state: the text and progress bar are visible, and the icon and retry view are
     * hidden.
     */
    private void showLoadingStatus() {
        statusText.setText(R.string.loading_data);
        loadingBar.setVisibility(View.VISIBLE);
        statusPanel.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
    }

    /**
     * With reload true, everything is requested again through reloadAll; with false, the panel is
     * only hidden. Either way the panel is hidden at once, not when new data arrives.
     */
    private void reloadOrHide(boolean reload) {
        if (reload) {
            reloadAll();
        }
        statusPanel.setVisibility(View.GONE);
    }

    /**
     * Error state: the message, icon and retry view are shown, and the progress bar is hidden.
     */
    private void showRetryStatus() {
        statusText.setText(R.string.room_entry_list_error);
        loadingBar.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusPanel.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * From MatchActionCallback, and also called from onResume; the null check covers calls made
     * before initViews has assigned bannerLayout.
     */
    @Override
    public void onAccept() {
        if (bannerLayout != null) {
            bannerLayout.scheduleAutoWheel();
        }
    }

    /**
     * The counterpart of onAccept, called from onPause; the same null check applies.
     */
    @Override
    public void onDismiss() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoWheel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:   // 搜索
                SearchVoiceTeam1Activity.start(this);
                break;
            case R.id.enroll:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(getActivity());
                break;
            case R.id.home_voice_live_room:  //电台房间
                EntertainmentRoomListActivity.start(this.getActivity(), "type_radio");
                break;
            case R.id.home_treasure_box:
                WolfTreasureBoxActivity.start(this.getActivity());
                break;
            case R.id.start_room:
                // Shows a loading state with empty text before the join request; JoinRoomCallback
                // receives the result.
                showLoading("");
                ServiceLocator2.get(BullFightService.class).joinRoom(new JoinRoomCallback(this, this));
                break;
            case R.id.quick_match:
                // Each tap creates and shows a new matching dialog under the same tag.
                GameMatchingDialogFragment.newInstance().show(getFragmentManager(), "GameMatchingDialogFragment");
                break;
            case R.id.rank_item:
                new FragmentLauncher(this.getActivity(), WolfRankListFragment.class).start();
                break;
            case R.id.expand:
                // expandList's visibility is the only toggle state: the container and list are
                // hidden or shown together and the arrow follows. For example, if the list is
                // visible, both views become GONE and the close arrow is set.
                if (expandList.getVisibility() == View.VISIBLE) {
                    listContainer.setVisibility(View.GONE);
                    expandList.setVisibility(View.GONE);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_game_close_arrow, 0);
                } else {
                    listContainer.setVisibility(View.VISIBLE);
                    expandList.setVisibility(View.VISIBLE);
                    toggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_game_open_arrow, 0);
                }
                break;
            default:
                break;
        }
    }
}
