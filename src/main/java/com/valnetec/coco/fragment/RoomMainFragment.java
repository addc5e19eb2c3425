/*
 * Builds a room home screen inside a pull-to-refresh list: a header with an auto-scrolling banner,
 * a top room card, six sized grid cells, three avatar cells, a tab indicator and a quick-entry
 * bar, above a list fed by RoomGridAdapter. onCreate starts a background HandlerThread, and
 * onCreateView then inflates the layout, wires the views, fires the first remote requests and
 * registers eight event listeners. switchTab changes which header parts are visible, clears
 * dataMap and reloads the room list with a request chosen by currentTab. The public static helpers
 * expose private fields and methods to outside objects built with this fragment. Teardown mirrors
 * setup: onPause stops the banner, and onDestroy unregisters the same listener instances and quits
 * the worker looper.
 */
package com.valnetec.coco.fragment;

import com.valnetec.coco.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.platform.wolf.GameMatchingDialogFragment;
import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;
import com.valnetec.coco.voice.activity.EntertainmentRoomListActivity;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.game.wolf.WolfGameDetailActivity;
import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;
import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.room.dialog.TaskWebViewDialog;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.RoomHomeIndicator;
import com.valnetec.common.ui.widget.RoundedImageView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import unnamed.RoomHideViewListener;
import unnamed.RoomEventListener2;
import unnamed.RoomPageRefreshCallback;
import unnamed.RoomStartMatchAction;
import unnamed.RoomExitAction;
import unnamed.RoomItemClickListener3;
import unnamed.HomepageConfigLoader;
import unnamed.RoomPlaceholderCallback;
import unnamed.RoomVisibilityCallback;
import unnamed.SignDialogCallback;
import unnamed.RoomVisibilityStateCallback;
import unnamed.RoomRefreshEventListener;
import unnamed.HomePendantLoader;
import unnamed.RoomItemClickListener4;
import unnamed.GuideLayoutListener2;
import unnamed.RoomListCallback3;
import unnamed.RoomRefreshCallback;
import unnamed.RoomFamilyCallback;
import unnamed.RoomSeatCallback;
import unnamed.RoomGameClickListener;
import unnamed.RoomUpdateEventListener;
import unnamed.RoomResetEventListener;
import unnamed.RoomVisibilityEventListener;
import unnamed.RoomNoOpEventListener;
import unnamed.RoomBannerItemClickListener;
import unnamed.RoomBannerEventListener;
import unnamed.RoomVtListCallback;
import unnamed.RoomListRefreshCallback;
import unnamed.MatchActionCallback;
import unnamed.RoomGridAdapter;
import unnamed.ChannelGate;
import unnamed.ComponentConfig;
import unnamed.BannerClickListener2;
import unnamed.ThumbnailHelper;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.BullFightService;
import unnamed.ItemApi;
import unnamed.ResultCallback3;
import unnamed.CartApi;
import unnamed.MainApi;
import unnamed.CounterApi;
import unnamed.WolfGameModel;
import unnamed.ServiceLocator2;
import unnamed.LoginStatusEvent;
import unnamed.EventNames;
import unnamed.BannerListEvent;
import unnamed.FamilyInfo;
import unnamed.FamilyPostInfo;
import unnamed.VoiceRoomItem;
import unnamed.InvitedMessageInfo;
import unnamed.AccountInfo;
import unnamed.RoomInfo;
import unnamed.RoomBanner;
import unnamed.VoiceRoomInfo;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.Analytics;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

/**
 * 房间主页
 */
public class RoomMainFragment extends BaseFragment implements View.OnClickListener, MatchActionCallback {
    private RoomHomeIndicator indicator;
    private ProgressBar progressBar;
    private View quickEntry;
    private TextView statusText;
    private ImageView statusIcon;
    private View quickEntryExtra;
    // ========== 快速匹配控件 ==========
    private View matchingEntry;
    private View wolfDetailEntry;
    /**
     * The list hosts the inflated header as its header view, so the header views scroll with the
     * room rows below them.
     */
    private PullToRefreshListView listView;
    private RoomGridAdapter adapter;
    /**
     * Only initViews adds to this list, with the single entry "bullfight".
     */
    private List<String> tabNames = new ArrayList<>();
    /**
     * Holds a map handed in through setDataMap, and switchTab resets it to null before each
     * reload, so no map survives a tab change.
     */
    private Map dataMap;
    private List<RoomBanner> bannerList;
    private VTBannerLayout banner;
    private View hotEntry;
    private GifImageView animView;
    private View taskEntry;
    private View teamEntry;
    private View unreadBadge;
    private ViewGroup topCard;
    /**
     * Fixed at three slots; bindAvatars and the special request in loadRoomList both use its
     * length of 3 as their item count.
     */
    private ViewGroup[] avatarCells = new ViewGroup[3];
    private ViewGroup cell1;
    private ViewGroup cell2;
    private ViewGroup cell3;
    private ViewGroup cell4;
    private ViewGroup cell5;
    private ViewGroup cell6;
    /**
     * Bound to the looper of the HandlerThread started in onCreate, so anything posted here runs
     * off the main thread.
     */
    private Handler workHandler;
    /**
     * Each listener is kept in a field so that unregisterEvents can pass the same instance it
     * registered with; a fresh instance would not match the registered one.
     */
    EventListener familyClearListener = new RoomHideViewListener(this);
    EventListener familyUnreadListener = new RoomRefreshEventListener(this);
    EventListener systemMessageListener = new RoomUpdateEventListener(this);
    /**
     * Starts as null, so the first switchTab call always passes its change check, and loadRoomList
     * falls through to the default request until a tab is chosen.
     */
    private String currentTab = null;
    private EventListener welfareListener = new RoomResetEventListener(this);
    private EventListener treasureBoxListener = new RoomVisibilityEventListener(this);
    private EventListener configListener = new RoomNoOpEventListener(this);
    private BannerClickListener2 bannerItemListener = new RoomBannerItemClickListener(this);
    private EventListener<BannerListEvent> bannerRefreshListener = new RoomBannerEventListener(this);
    /**
     * Receives the result of fetchSummary started in loadTopContent.
     */
    private ResultCallback3<List<RoomBanner>> bannerCallback = new RoomVtListCallback(this, this);
    EventListener<LoginStatusEvent> loginStatusListener = new RoomEventListener2(this);
    /**
     * Kept as a field and handed out through getConfigCallback, so outside code can reuse this one
     * callback instance.
     */
    private ResultCallback3<Map> configCallback = new RoomPageRefreshCallback(this, this);

    /**
     * The static helpers from here to onCreate take the fragment as an argument and read a private
     * field or call a private method; they add no logic of their own.
     */
    public static ViewGroup getCell5(RoomMainFragment fragment) {
        return fragment.cell5;
    }

    public static ViewGroup getCell6(RoomMainFragment fragment) {
        return fragment.cell6;
    }

    public static ViewGroup getCell1(RoomMainFragment fragment) {
        return fragment.cell1;
    }

    public static ViewGroup getCell2(RoomMainFragment fragment) {
        return fragment.cell2;
    }

    public static ViewGroup getCell3(RoomMainFragment fragment) {
        return fragment.cell3;
    }

    public static ViewGroup getCell4(RoomMainFragment fragment) {
        return fragment.cell4;
    }

    public static View getUnreadBadge(RoomMainFragment fragment) {
        return fragment.unreadBadge;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the map in one expression.
     */
    public static Map setDataMap(RoomMainFragment fragment, Map dataMap) {
        fragment.dataMap = dataMap;
        return dataMap;
    }

    public static void callSwitchTab(RoomMainFragment fragment, String name) {
        fragment.switchTab(name);
    }

    public static void callShowBanner(RoomMainFragment fragment, List banners) {
        fragment.showBanner(banners);
    }

    public static void callRefreshUnreadBadge(RoomMainFragment fragment) {
        fragment.refreshUnreadBadge();
    }

    public static void callRenderTopUsers(RoomMainFragment fragment, List rooms) {
        fragment.renderTopUsers(rooms);
    }

    public static void callPostRefresh(RoomMainFragment fragment) {
        fragment.postRefresh();
    }

    public static void callScheduleInitialLoad(RoomMainFragment fragment) {
        fragment.scheduleInitialLoad();
    }

    public static View getHotEntry(RoomMainFragment fragment) {
        return fragment.hotEntry;
    }

    /**
     * This helper and logTagOf, getLogTag, readTag, fragmentTag and baseTag all return the same
     * inherited tag field.
     */
    public static String tagOf(RoomMainFragment fragment) {
        return fragment.tag;
    }

    public static void callShowLoadingState(RoomMainFragment fragment) {
        fragment.showLoadingState();
    }

    /**
     * Calling this also runs reloadAll, so it triggers network reloads as well as hiding the quick
     * entry.
     */
    public static void callHideQuickEntry(RoomMainFragment fragment) {
        fragment.hideQuickEntry();
    }

    public static void callShowIdleState(RoomMainFragment fragment) {
        fragment.showIdleState();
    }

    public static String logTagOf(RoomMainFragment fragment) {
        return fragment.tag;
    }

    public static PullToRefreshListView getListView(RoomMainFragment fragment) {
        return fragment.listView;
    }

    public static RoomGridAdapter getAdapter(RoomMainFragment fragment) {
        return fragment.adapter;
    }

    public static String getCurrentTab(RoomMainFragment fragment) {
        return fragment.currentTab;
    }

    public static Map getDataMap(RoomMainFragment fragment) {
        return fragment.dataMap;
    }

    public static ResultCallback3 getConfigCallback(RoomMainFragment fragment) {
        return fragment.configCallback;
    }

    public static void callReloadAll(RoomMainFragment fragment) {
        fragment.reloadAll();
    }

    public static RoomHomeIndicator getIndicator(RoomMainFragment fragment) {
        return fragment.indicator;
    }

    public static String getLogTag(RoomMainFragment fragment) {
        return fragment.tag;
    }

    public static GifImageView getAnimView(RoomMainFragment fragment) {
        return fragment.animView;
    }

    public static String readTag(RoomMainFragment fragment) {
        return fragment.tag;
    }

    public static ViewGroup getTopCard(RoomMainFragment fragment) {
        return fragment.topCard;
    }

    public static void callBindTopCard(RoomMainFragment fragment) {
        fragment.bindTopCard();
    }

    public static void callBindAvatars(RoomMainFragment fragment) {
        fragment.bindAvatars();
    }

    public static void callHideLoading(RoomMainFragment fragment) {
        fragment.hideLoading();
    }

    public static String fragmentTag(RoomMainFragment fragment) {
        return fragment.tag;
    }

    public static String baseTag(RoomMainFragment fragment) {
        return fragment.tag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Priority 10 is the value of Android's Process.THREAD_PRIORITY_BACKGROUND; the thread has
        // to be started before getLooper can return its looper.
        HandlerThread thread = new HandlerThread("RoomMainHandlerThread", 10);
        thread.start();
        // The handler must exist before onCreateView, because initViews calls scheduleInitialLoad,
        // which posts to it.
        this.workHandler = new Handler(thread.getLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is assigned first because initViews looks up the list view through it.
        this.rootView = inflater.inflate(2130903640, container, false);
        // The views must be wired before the steps below, which bind data into them and read their
        // fields.
        initViews();
        // Binds the top card from data MainApi already holds and also asks for a fresh summary.
        loadTopContent();
        initQuickEntry();
        // Listeners are registered only after the views exist, so any event they handle finds its
        // views in place.
        registerEvents();
        loadBannerList();
        loadHotList();
        return this.rootView;
    }

    private void initViews() {
        // bannerList is created here rather than at declaration, so showBanner depends on
        // onCreateView having run.
        this.bannerList = new ArrayList<>();
        this.tabNames.add("bullfight");
        // The header is inflated without a parent and later attached with addHeaderView, so its
        // views are looked up on the header and not on rootView.
        View header = LayoutInflater.from(getActivity()).inflate(2130903641, null, false);
        this.banner = (VTBannerLayout) header.findViewById(R.id.room_main_banner);
        this.banner.setHeight();
        this.hotEntry = header.findViewById(R.id.room_main_hot_entry);
        this.unreadBadge = header.findViewById(R.id.room_main_unread_badge);
        header.findViewById(R.id.room_main_951).setOnClickListener(this);
        header.findViewById(R.id.room_main_1a3).setOnClickListener(this);
        header.findViewById(R.id.room_main_1a2).setOnClickListener(this);
        header.findViewById(R.id.room_main_954).setOnClickListener(this);
        header.findViewById(R.id.room_main_1a0).setOnClickListener(this);
        header.findViewById(R.id.room_main_958).setOnClickListener(this);
        header.findViewById(R.id.room_main_978).setOnClickListener(this);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.room_main_list_view);
        this.adapter = new RoomGridAdapter(getActivity());
        // Both list listeners are attached before startRefresh, so the first refresh goes to the
        // refresh listener.
        this.listView.setOnLoadMoreListener(new RoomStartMatchAction(this));
        this.listView.setAdapter(this.adapter);
        this.listView.setCanRefresh(true);
        this.listView.setCanLoadMore(true);
        // The header is added after setAdapter.
        this.listView.addHeaderView(header);
        this.listView.setOnRefreshListener(new RoomExitAction(this));
        this.listView.startRefresh();
        // Example for a 1080 px wide screen at density 3: (1080 - 60) * 8 / 17 = 480, plus 30 and
        // 90, gives a top card height of 600 px.
        this.topCard = (ViewGroup) header.findViewById(R.id.room_main_top_card);
        // 8/17 of the width minus side spacing, plus padding and a caption row
        this.topCard.getLayoutParams().height = (int) (((float) DensityUtil.getScreenWidth() - DensityUtil.dp2px(20.0f)) * 8.0f / 17.0f
                + DensityUtil.dp2px(10.0f) + DensityUtil.dp2px(30.0f));
        // Each grid cell is half of the width minus one padding, with one caption row added to its
        // height. At 1080 px and density 3, each cell is (1080 - 30) / 2 = 525 px wide and 525 +
        // 90 = 615 px high, and the integer division drops any odd pixel.
        int screenWidth = DensityUtil.getScreenWidth();
        int itemPadding = DensityUtil.dp2px(10.0f);
        int cellRowHeight = DensityUtil.dp2px(30.0f);
        this.cell1 = (ViewGroup) header.findViewById(R.id.room_main_cell1);
        this.cell1.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell1.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.cell2 = (ViewGroup) header.findViewById(R.id.room_main_cell2);
        this.cell2.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell2.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.cell3 = (ViewGroup) header.findViewById(R.id.room_main_cell3);
        this.cell3.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell3.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.cell4 = (ViewGroup) header.findViewById(R.id.room_main_cell4);
        this.cell4.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell4.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.cell5 = (ViewGroup) header.findViewById(R.id.room_main_cell5);
        this.cell5.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell5.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.cell6 = (ViewGroup) header.findViewById(R.id.room_main_cell6);
        this.cell6.getLayoutParams().height = ((screenWidth - itemPadding) / 2) + cellRowHeight;
        this.cell6.getLayoutParams().width = (screenWidth - itemPadding) / 2;
        this.taskEntry = header.findViewById(R.id.room_main_task_entry);
        this.taskEntry.setOnClickListener(this);
        this.matchingEntry = header.findViewById(R.id.room_main_matching_entry);
        this.matchingEntry.setOnClickListener(this);
        this.teamEntry = header.findViewById(R.id.room_main_team_entry);
        this.teamEntry.setOnClickListener(this);
        this.wolfDetailEntry = header.findViewById(R.id.room_main_wolf_detail_entry);
        this.wolfDetailEntry.setOnClickListener(this);
        // Both of these start hidden; neither branch below makes them visible.
        this.matchingEntry.setVisibility(View.GONE);
        this.wolfDetailEntry.setVisibility(View.GONE);
        // When the gate is on, the team and task entries and four header parts are hidden;
        // otherwise the task and team entries are shown.
        if (ChannelGate.isHiddenFightBull2()) {
            this.teamEntry.setVisibility(View.GONE);
            this.taskEntry.setVisibility(View.GONE);
            findViewById2(R.id.room_main_96b).setVisibility(View.GONE);
            findViewById2(R.id.room_main_96f).setVisibility(View.GONE);
            findViewById2(R.id.room_main_96c).setVisibility(View.GONE);
            findViewById2(R.id.room_main_96a).setVisibility(View.GONE);
        } else {
            this.taskEntry.setVisibility(View.VISIBLE);
            this.teamEntry.setVisibility(View.VISIBLE);
            this.wolfDetailEntry.setVisibility(View.GONE);
        }
        // Each avatar cell gets a third of the width minus one padding, plus one caption row. At
        // 1080 px and density 3, that is 350 px wide and 440 px high. The three cells are then
        // pinned left, centre and right.
        this.avatarCells[0] = (ViewGroup) header.findViewById(R.id.room_main_avatar_cells);
        this.avatarCells[1] = (ViewGroup) header.findViewById(R.id.room_main_971);
        this.avatarCells[2] = (ViewGroup) header.findViewById(R.id.room_main_972);
        ViewGroup[] cells = this.avatarCells;
        int length = cells.length;
        // The loop expects all three avatar cells to have been found; a missing id would throw
        // when its layout params are read.
        for (int index = 0; index < length; index++) {
            ViewGroup layout = cells[index];
            layout.getLayoutParams().height = ((screenWidth - itemPadding) / 3) + cellRowHeight;
            layout.getLayoutParams().width = (screenWidth - itemPadding) / 3;
        }
        ((RelativeLayout.LayoutParams) this.avatarCells[0].getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ((RelativeLayout.LayoutParams) this.avatarCells[1].getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) this.avatarCells[2].getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.animView = (GifImageView) findViewById2(R.id.room_main_anim_view);
        this.indicator = (RoomHomeIndicator) findViewById2(R.id.room_main_indicator);
        // The indicator starts on its first item, while currentTab stays null until switchTab
        // runs.
        this.indicator.setSelectedItem(0);
        // Posts the homepage config load to the worker thread, so it runs later and does not block
        // view setup.
        scheduleInitialLoad();
        this.indicator.setOnItemClickListener(new RoomItemClickListener3(this));
    }

    /**
     * Does nothing when name equals the current tab. The wolf and radio branches set the same
     * visibility, and bull also shows one more header part and resets the four entry views. Any
     * other name, including null, becomes "hot".
     */
    private void switchTab(String name) {
        if (this.currentTab == null || !this.currentTab.equals(name)) {
            if ("wolf".equals(name)) {
                findViewById2(R.id.room_main_95c).setVisibility(View.GONE);
                findViewById2(R.id.room_main_964).setVisibility(View.GONE);
                findViewById2(R.id.room_main_967).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96a).setBackgroundResource(2131361970);
                findViewById2(R.id.room_main_96b).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96f).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96c).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_973).setVisibility(View.GONE);
            } else if ("radio".equals(name)) {
                findViewById2(R.id.room_main_95c).setVisibility(View.GONE);
                findViewById2(R.id.room_main_964).setVisibility(View.GONE);
                findViewById2(R.id.room_main_967).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96a).setBackgroundResource(2131361970);
                findViewById2(R.id.room_main_96b).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96f).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96c).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_973).setVisibility(View.GONE);
            } else if ("bull".equals(name)) {
                findViewById2(R.id.room_main_95c).setVisibility(View.GONE);
                findViewById2(R.id.room_main_964).setVisibility(View.GONE);
                findViewById2(R.id.room_main_967).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96a).setBackgroundResource(2131361970);
                findViewById2(R.id.room_main_96b).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96f).setVisibility(View.GONE);
                findViewById2(R.id.room_main_96c).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_973).setVisibility(View.VISIBLE);
                this.matchingEntry.setVisibility(View.GONE);
                this.wolfDetailEntry.setVisibility(View.GONE);
                this.taskEntry.setVisibility(View.VISIBLE);
                this.teamEntry.setVisibility(View.VISIBLE);
            } else {
                // Normalising here means currentTab is stored as "hot" and not as the unknown
                // name, so a later call with "hot" is treated as no change.
                name = "hot";
                findViewById2(R.id.room_main_95c).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_964).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_967).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_96a).setBackgroundResource(2131361984);
                findViewById2(R.id.room_main_96b).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_96f).setVisibility(View.VISIBLE);
                findViewById2(R.id.room_main_96c).setVisibility(View.GONE);
                findViewById2(R.id.room_main_973).setVisibility(View.VISIBLE);
                // This check runs after the parts above were shown, so when the gate is on it
                // hides them again and its choice wins.
                if (ChannelGate.isHiddenFightBull2()) {
                    this.teamEntry.setVisibility(View.GONE);
                    this.taskEntry.setVisibility(View.GONE);
                    findViewById2(R.id.room_main_96b).setVisibility(View.GONE);
                    findViewById2(R.id.room_main_96f).setVisibility(View.GONE);
                    findViewById2(R.id.room_main_96c).setVisibility(View.GONE);
                    findViewById2(R.id.room_main_96a).setVisibility(View.GONE);
                } else {
                    this.taskEntry.setVisibility(View.VISIBLE);
                    this.teamEntry.setVisibility(View.VISIBLE);
                    this.wolfDetailEntry.setVisibility(View.GONE);
                }
            }
            // The tab is stored and dataMap cleared before loadRoomList, because loadRoomList
            // picks its request from currentTab.
            this.currentTab = name;
            this.dataMap = null;
            loadRoomList(false);
            // Resets the list's load-more and data-loaded state for the new tab; the numeric state
            // is passed as the list expects it.
            this.listView.setLoadMoreState(7);
            this.listView.setDataLoadedDone(false);
        }
    }

    /**
     * The posted task runs on the worker thread; Android views may be changed only on the main
     * thread.
     */
    private void scheduleInitialLoad() {
        this.workHandler.post(new HomepageConfigLoader(this));
    }

    /**
     * Assumes getAccountInfo returns an account, since its uid is read without a null check; the
     * owner result goes to RoomPlaceholderCallback.
     */
    private void loadFamilyInfo() {
        AccountInfo accountInfo = ServiceLocator2.get(UserManager.class).getAccountInfo();
        ServiceLocator2.get(ItemApi.class).fetchItemOwner(accountInfo.getUid(), new RoomPlaceholderCallback(this, this));
    }

    private void refreshUnreadBadge() {
        // The badge is hidden first and then shown by any of the checks below; nothing in between
        // hides it again.
        this.unreadBadge.setVisibility(View.GONE);
        List<InvitedMessageInfo> histories = ServiceLocator2.get(CartApi.class).getCartHistory();
        if (histories.size() > 0) {
            for (InvitedMessageInfo history : histories) {
                // A history entry counts as unread when has_read is null or holds any text other
                // than "has_read". For example, entries ["has_read", null] show the badge because
                // of the second one.
                if (!(history.getHas_read() != null && history.getHas_read().equals("has_read"))) {
                    this.unreadBadge.setVisibility(View.VISIBLE);
                }
            }
        }
        FamilyInfo familyInfo = ServiceLocator2.get(ItemApi.class).getFamilyInfo();
        FamilyPostInfo postInfo = familyInfo.getFamilyPostInfo();
        // A family post whose hasRead value is 1 also shows the badge; a null post info skips this
        // check.
        if (postInfo != null && postInfo.getHasRead() == 1) {
            this.unreadBadge.setVisibility(View.VISIBLE);
        }
        // Only a positive family uid leads to the reorder request, whose result goes to
        // RoomVisibilityCallback.
        if (familyInfo.getFamilyUid() > 0) {
            ServiceLocator2.get(ItemApi.class).reorderItem(familyInfo.getFamilyUid(), new RoomVisibilityCallback(this, this));
        }
    }

    /**
     * Despite the method name, this requests the counter map, and the result is handled by
     * SignDialogCallback.
     */
    private void loadBannerList() {
        ServiceLocator2.get(CounterApi.class).fetchCounterMap(new SignDialogCallback(this, this));
    }

    /**
     * Requests the wolf game info; RoomVisibilityStateCallback receives the result.
     */
    private void loadHotList() {
        ServiceLocator2.get(WolfGameModel.class).fetchGameInfo(new RoomVisibilityStateCallback(this, this));
    }

    /**
     * Called from onResume on every resume, so the pendant loader is queued on the worker thread
     * each time the screen returns.
     */
    private void postRefresh() {
        this.workHandler.post(new HomePendantLoader(this));
    }

    /**
     * Registers eight event keys, each paired with one listener field; unregisterEvents removes
     * the same eight pairs.
     */
    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", this.loginStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", this.bannerRefreshListener);
        EventManager.getInstance().register(EventNames.TYPE_ON_WOLFRELODLIST_EVENTN_EVENT, this.configListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", this.treasureBoxListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", this.systemMessageListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CHECK_HAS_FAMILY_UNREAD_MSG", this.familyUnreadListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CLEAR_FAMILY_UNREAD_MSG", this.familyClearListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_COMMON_CONFIG_UPDATE", this.welfareListener);
    }

    /**
     * Always produces exactly three rooms, one per avatar cell, padding with empty items when
     * fewer attachments exist. For example, with one attachment, cells two and three get a blank
     * VoiceRoomInfo.
     */
    private void bindAvatars() {
        List<VoiceRoomInfo> rooms = new ArrayList<>(this.avatarCells.length);
        List<VoiceRoomItem> attachments = ServiceLocator2.get(MainApi.class).getAttachments();
        for (int i = 0; i < this.avatarCells.length; i++) {
            VoiceRoomItem child = null;
            if (attachments.size() > 0) {
                // Items are removed from the front of the list that getAttachments returns, so
                // that list loses the items used here.
                child = attachments.remove(0);
            }
            if (child == null) {
                child = new VoiceRoomItem();
            }
            if (child.getRoom() == null) {
                child.setRoom(new VoiceRoomInfo());
            }
            // The item's url becomes the room's head image url, so every room built here carries
            // the image from its own item.
            child.getRoom().setHeadImgUrl(child.getUrl());
            rooms.add(child.getRoom());
        }
        renderTopUsers(rooms);
    }

    /**
     * Binds rooms by index to avatarCells, so the list may hold at most three rooms or the array
     * index fails; a null or empty list changes nothing.
     */
    private void renderTopUsers(List<VoiceRoomInfo> rooms) {
        if (rooms != null && !rooms.isEmpty()) {
            for (int i = 0; i < rooms.size(); i++) {
                VoiceRoomInfo room = rooms.get(i);
                // The size and margin changes below are applied after bindRoomCard on each call,
                // and only to the avatar cells.
                RoomGridAdapter.bindRoomCard(getActivity(), this.avatarCells[i], room);
                ((TextView) this.avatarCells[i].findViewById(R.id.room_main_ace)).setTextSize(0.0f);
                ((ViewGroup.MarginLayoutParams) this.avatarCells[i].findViewById(R.id.room_main_overlay2).getLayoutParams()).bottomMargin = 0;
                View mSmallBg = this.avatarCells[i].findViewById(R.id.room_main_b2f);
                mSmallBg.getLayoutParams().width = DensityUtil.dp2px(26.0f);
                mSmallBg.getLayoutParams().height = DensityUtil.dp2px(22.0f);
                TextView roomNameText = (TextView) this.avatarCells[i].findViewById(R.id.room_main_overlay2);
                roomNameText.getLayoutParams().width = DensityUtil.dp2px(50.0f);
                roomNameText.getLayoutParams().height = DensityUtil.dp2px(14.0f);
                // The dimension resource is applied as raw pixels without scaling again.
                roomNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.room_main_cell_name_text_size));
            }
        }
    }

    /**
     * Uses only the first entry of getLinks; a null or empty list leaves the card as it was.
     * loadTopContent calls this right after starting fetchSummary, so it shows whatever links
     * MainApi already holds.
     */
    private void bindTopCard() {
        List<RoomInfo> infos = ServiceLocator2.get(MainApi.class).getLinks();
        if (!(infos == null || infos.size() == 0)) {
            RoomInfo info = infos.get(0);
            RoundedImageView image = (RoundedImageView) this.topCard.findViewById(R.id.room_main_image);
            ImageView statusIcon2 = (ImageView) this.topCard.findViewById(R.id.room_main_status_icon2);
            TextView title2 = (TextView) this.topCard.findViewById(R.id.room_main_title2);
            TextView count2 = (TextView) this.topCard.findViewById(R.id.room_main_count2);
            TextView num2 = (TextView) this.topCard.findViewById(R.id.room_main_num2);
            ImageView thumb2 = (ImageView) this.topCard.findViewById(R.id.room_main_thumb2);
            TextView overlay2 = (TextView) this.topCard.findViewById(R.id.room_main_overlay2);
            ImageView overlayImg2 = (ImageView) this.topCard.findViewById(R.id.room_main_overlay_img2);
            View placeholder = this.topCard.findViewById(R.id.room_main_placeholder);
            // The first tag chooses the layout: a bull-fight tag draws onto thumb2 and overlay2
            // and hides the placeholder, any other tag draws onto overlayImg2 with the placeholder
            // shown, and no tags hides all three.
            if (info.getTags() != null && info.getTags().size() > 0) {
                if (ThumbnailHelper.isBullFightTag(info.getTags().get(0))) {
                    placeholder.setVisibility(View.GONE);
                    ThumbnailHelper.setThumbnail(thumb2, info.getTags().get(0));
                    ThumbnailHelper.setBaseBetText(overlay2, info.getTags().get(0));
                } else {
                    thumb2.setVisibility(View.GONE);
                    overlay2.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);
                    ThumbnailHelper.setThumbnail(overlayImg2, info.getTags().get(0));
                }
            } else {
                thumb2.setVisibility(View.GONE);
                overlay2.setVisibility(View.GONE);
                placeholder.setVisibility(View.GONE);
            }
            // The same description check controls both the title and the status icon, so either
            // both show or both are hidden.
            if (!TextUtils.isEmpty(info.getDescription())) {
                title2.setText(info.getDescription());
                title2.setVisibility(View.VISIBLE);
            } else {
                title2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(info.getDescription())) {
                statusIcon2.setVisibility(View.GONE);
            } else {
                statusIcon2.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImageWithDefault(info.getTitleIconUrl(), statusIcon2, 2130838347);
            }
            // Capacity is shown as text through String.valueOf, and the room name goes into
            // count2.
            num2.setText(String.valueOf(info.getCapacity()));
            count2.setText(info.getName());
            ImageLoadHelper.displayRoundedImage(info.getIcon(), image, 2130838077);
            // The click listener is built with the same info shown on the card, so a tap acts on
            // the room that is displayed.
            this.topCard.setOnClickListener(new RoomItemClickListener4(this, info));
            // The preference flag is written before the guide mask is added, so the guide is set
            // up at most once while the stored flag stays true, even if this run never finishes
            // showing it.
            if (!PreferenceStore.getInstance(CocoApplication.getInstance()).getBoolean("has_show_999_guide")) {
                PreferenceStore.getInstance(CocoApplication.getInstance()).put("has_show_999_guide", Boolean.valueOf(true));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView mMaskView = new TextView(getActivity());
                mMaskView.setBackgroundResource(2130839504);
                // The mask starts INVISIBLE rather than GONE, so it still gets measured.
                // GuideLayoutListener2 then has a size to work with on the first global layout.
                mMaskView.setVisibility(View.INVISIBLE);
                mMaskView.setLayoutParams(lp);
                // Adding the mask to the window's decor view places it above the whole activity
                // and not only inside this fragment's list.
                ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
                decorView.addView(mMaskView);
                mMaskView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener2(this, mMaskView, info, decorView));
            }
        }
    }

    /**
     * The session is reset before the room list and family info are reloaded, so both requests
     * start from the reset state.
     */
    private void reloadAll() {
        ServiceLocator2.get(MainApi.class).resetSession();
        loadRoomList(true);
        loadFamilyInfo();
    }

    /**
     * Every call sends a clearItemPage request, plus one request chosen by currentTab. isRefresh
     * is passed on to the list callback so it can tell a refresh from a tab switch.
     */
    private void loadRoomList(boolean isRefresh) {
        boolean isChannelJpOpen = ChannelGate.isHiddenFightBull2();
        // When the gate is on, an extra request for three items (the avatar cell count) goes to
        // RoomListCallback3.
        if (isChannelJpOpen) {
            ServiceLocator2.get(MainApi.class).fetchPageWithMap(2, this.avatarCells.length, null, new RoomListCallback3(this, this));
        }
        // The gate flag is passed to RoomRefreshCallback along with the request, so the callback
        // knows which mode the request was made in.
        ServiceLocator2.get(MainApi.class).clearItemPage(0, new RoomRefreshCallback(this, this, isChannelJpOpen));
        // bull asks with 1, wolf with 2 and radio with 0, each for 10 items. A null or "hot" tab
        // instead sends the component JSON through fetchNamedMapEntry, with the first two callback
        // flags false.
        if ("bull".equals(this.currentTab)) {
            ServiceLocator2.get(MainApi.class).fetchPageWithMap(1, 10, null, new RoomListRefreshCallback(this, this, true, true, isRefresh));
        } else if ("wolf".equals(this.currentTab)) {
            ServiceLocator2.get(MainApi.class).fetchPageWithMap(2, 10, null, new RoomListRefreshCallback(this, this, true, true, isRefresh));
        } else if ("radio".equals(this.currentTab)) {
            ServiceLocator2.get(MainApi.class).fetchPageWithMap(0, 10, null, new RoomListRefreshCallback(this, this, true, true, isRefresh));
        } else {
            ServiceLocator2.get(MainApi.class).fetchNamedMapEntry(ComponentConfig.getComponentJson(), (Map) null, (ResultCallback3) new RoomListRefreshCallback(this, this, false, false, isRefresh));
        }
    }

    /**
     * The summary result arrives later in bannerCallback, while bindTopCard runs at once.
     */
    private void loadTopContent() {
        ServiceLocator2.get(MainApi.class).fetchSummary(this.bannerCallback);
        bindTopCard();
    }

    @Override
    public void onClick(View v) {
        // Handles every click listener that initViews set to this fragment; an id not listed here
        // is ignored.
        switch (v.getId()) {
            case R.id.room_main_1a0:
                WolfTreasureBoxActivity.start(getActivity());
                return;
            case R.id.room_main_1a2:
                // The analytics event is sent before the activity starts, under the string code
                // shown.
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "142");
                CreateVoiceRoomActivity.start(getActivity());
                return;
            case R.id.room_main_1a3:
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "105");
                MyVoiceTeamsActivity.start(getActivity());
                return;
            case R.id.room_main_matching_entry:
                GameMatchingDialogFragment.newInstance().show(getFragmentManager(), "GameMatchingDialogFragment");
                return;
            case R.id.room_main_team_entry:
                // The loading indicator is shown before the asynchronous room request, and
                // RoomSeatCallback receives the result.
                showLoading("");
                ServiceLocator2.get(BullFightService.class).requestRoom(new RoomSeatCallback(this, this));
                return;
            case R.id.room_main_task_entry:
                TaskWebViewDialog taskWebViewDialog = new TaskWebViewDialog();
                taskWebViewDialog.setShowLoading(true);
                taskWebViewDialog.show(getActivity().getSupportFragmentManager(), "TaskWebViewDialog");
                return;
            case R.id.room_main_wolf_detail_entry:
                WolfGameDetailActivity.launch(getActivity());
                return;
            case R.id.room_main_978:
                EntertainmentRoomListActivity.start(getActivity(), "type_bull");
                return;
            case R.id.room_main_951:
                // Passes the fragment itself rather than its activity.
                SearchVoiceTeam1Activity.start(this);
                return;
            case R.id.room_main_954:
                // Uses the same owner request as loadFamilyInfo, but RoomFamilyCallback handles
                // the result.
                ServiceLocator2.get(ItemApi.class).fetchItemOwner(ServiceLocator2.get(UserManager.class).getAccountInfo().getUid(), new RoomFamilyCallback(this, this));
                return;
            case R.id.room_main_958:
                GlobalRankListActivity.start(getActivity());
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner auto-scrolling each time the fragment becomes visible; onPause stops it
        // again.
        onAccept();
        // A value of 1 shows the loading look, 2 hides the quick entry and reloads all data, and
        // any other value shows the idle look.
        int live_state = ServiceLocator2.get(UserManager.class).getLoginState();
        if (live_state == 1) {
            showLoadingState();
        } else if (live_state == 2) {
            hideQuickEntry();
        } else {
            showIdleState();
        }
        // Queues the pendant loader on the worker thread each time the fragment resumes.
        postRefresh();
    }

    @Override
    public void onPause() {
        // The banner is stopped before super.onPause.
        onDismiss();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Ends the list's load-more state, so a pending load-more does not stay active after the
        // fragment is stopped.
        this.listView.finishLoadMore(5);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first, so events stop reaching this fragment before the worker
        // looper quits.
        unregisterEvents();
        if (!(this.workHandler == null || this.workHandler.getLooper() == null)) {
            // After quit, the looper drops queued tasks, and later posts to workHandler are not
            // run.
            this.workHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    /**
     * Each key is paired here with the same listener instance that registerEvents used, which the
     * removal needs.
     */
    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", this.treasureBoxListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", this.loginStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", this.bannerRefreshListener);
        EventManager.getInstance().unregister(EventNames.TYPE_ON_WOLFRELODLIST_EVENTN_EVENT, this.configListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", this.systemMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CHECK_HAS_FAMILY_UNREAD_MSG", this.familyUnreadListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_CLEAR_FAMILY_UNREAD_MSG", this.familyClearListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_COMMON_CONFIG_UPDATE", this.welfareListener);
    }

    private void showBanner(List<RoomBanner> banners) {
        // The contents are replaced in the same list object, so the banner keeps its reference to
        // bannerList and sees the new items; a null argument would throw.
        this.bannerList.clear();
        this.bannerList.addAll(banners);
        Logger2.log(this.tag, "VTBanner list size is " + banners.size());
        // The banner gets the item click listener and then a 5000 ms auto-scroll interval, with
        // its indicator centred.
        this.banner.setData(this.bannerList, this.bannerItemListener, 0);
        this.banner.setTime(5000);
        this.banner.setIndicatorCenter();
    }

    @Override
    public void onAccept() {
        // The banner exists only after initViews, so this null check lets the method run earlier
        // without effect.
        if (this.banner != null) {
            this.banner.scheduleAutoWheel();
        }
    }

    @Override
    public void onDismiss() {
        // As in onAccept, the call is skipped until initViews has created the banner.
        if (this.banner != null) {
            this.banner.stopAutoWheel();
        }
    }

    /**
     * Must run before onResume, because the state methods it calls use the views found here.
     */
    private void initQuickEntry() {
        this.quickEntry = findViewById2(R.id.room_main_quick_entry);
        this.quickEntryExtra = this.quickEntry.findViewById(R.id.room_main_quick_entry_extra);
        this.statusText = (TextView) this.quickEntry.findViewById(R.id.room_main_status_text);
        this.statusIcon = (ImageView) this.quickEntry.findViewById(R.id.room_main_status_icon);
        this.progressBar = (ProgressBar) this.quickEntry.findViewById(R.id.room_main_progress_bar);
        // Taps on the quick-entry bar go to RoomGameClickListener.
        this.quickEntry.setOnClickListener(new RoomGameClickListener(this));
    }

    private void hideQuickEntry() {
        // Data is reloaded before the entry is hidden.
        reloadAll();
        this.quickEntry.setVisibility(View.GONE);
    }

    private void showIdleState() {
        // Unlike showLoadingState, this also ends the list's load-more state, then shows the icon
        // and extra view with the progress bar hidden.
        this.listView.finishLoadMore(5);
        this.statusText.setText(2131034473);
        this.progressBar.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.quickEntry.setVisibility(View.VISIBLE);
        this.quickEntryExtra.setVisibility(View.VISIBLE);
    }

    private void showLoadingState() {
        // The progress bar is shown, and the status icon and extra view are hidden, the reverse of
        // showIdleState.
        this.statusText.setText(2131034420);
        this.progressBar.setVisibility(View.VISIBLE);
        this.quickEntry.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.GONE);
        this.quickEntryExtra.setVisibility(View.GONE);
    }
}
