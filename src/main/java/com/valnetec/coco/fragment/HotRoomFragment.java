/*
 * Runs a screen with a pull-to-refresh room list whose header holds a banner carousel, three
 * top-room cards and a row of recommended room cards, plus a voice-team entry bar above the list.
 * onCreateView builds the views, registers event-bus listeners, reads header data from MainApi,
 * fills the list from the RecordStore filters and starts a refresh. The listener and callback
 * objects are held in fields and call back into the fragment through the public static accessors;
 * onDestroy unregisters the same instances. onResume sets the entry bar's state from the
 * UserManager login status. Banner auto-scroll runs only between onResume and onPause.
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
import com.valnetec.coco.voice.activity.CreateVoiceTeamActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BannerClickListener2;
import unnamed.BannerListResult;
import unnamed.BannerUpdateListener;
import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.DownloadCancelListener;
import unnamed.DownloadCompleteListener;
import unnamed.DownloadErrorListener;
import unnamed.DownloadStartListener;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.GameRoomAdapter;
import unnamed.HotRoomClickListener;
import unnamed.ImageLoadHelper;
import unnamed.IndexedValue;
import unnamed.LoginStatusEvent;
import unnamed.HotRoomLoginListener;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.HotRoomEventListener;
import unnamed.MainEventNames;
import unnamed.HotRoomRecordsCallback;
import unnamed.RecordStore;
import unnamed.RefreshListener6;
import unnamed.ResultCallback3;
import unnamed.RoomBanner;
import unnamed.RoomBannerClickListener;
import unnamed.RoomInfo;
import unnamed.RoomListCallback2;
import unnamed.RoomListPageCallback;
import unnamed.RoomLoginCallback;
import unnamed.RoomRefreshListener2;
import unnamed.RoomTabChangeListener;
import unnamed.RoomUrlClickListener;
import unnamed.SearchVoiceTeamClickListener;
import unnamed.ServiceLocator2;
import unnamed.ThumbnailHelper;
import unnamed.UserManager;
import unnamed.VoiceRoomGroup;
import unnamed.VoiceRoomGroupCallback;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceTeamEntryClickListener;

public class HotRoomFragment extends AppMainFragment {

    private VTBannerLayout bannerLayout;
    private List<RoomBanner> bannerItems;

    /**
     * Source of the room filter groups read by refreshRoomList, requestRoomList and
     * subscribeRoomUpdates.
     */
    private RecordStore roomManager;
    private PullToRefreshListView listView;
    private GameRoomAdapter roomAdapter;

    private View searchButton;

    private TextView badgeText;
    private View createVoiceTeamButton;

    private ViewGroup cardContainer;
    /**
     * Filled from MainApi.getLinks; each entry becomes one inflated card in cardContainer.
     */
    private List<RoomInfo> recommendedRooms;

    private View headerMoreButton;
    /**
     * Filled from MainApi.getProfiles; entries 0, 1 and 2 map to the first, second and third card
     * fields, and fewer than three entries binds nothing.
     */
    private List<VoiceRoomInfo> topThreeRooms;

    private ImageView firstAvatar;
    private TextView firstHeat;
    private ImageView firstOverlay;
    private View firstPlaceholder;
    private TextView firstNickname;
    private TextView firstTitle;
    private ImageView firstLockIcon;
    private ImageView firstOwnerIcon;
    private ImageView firstGameIcon;
    private TextView firstGameName;
    private ImageView firstLevelIcon;

    private ImageView secondAvatar;
    private TextView secondHeat;
    private ImageView secondOverlay;
    private View secondPlaceholder;
    private TextView secondNickname;
    private TextView secondTitle;
    private ImageView secondLockIcon;
    private ImageView secondOwnerIcon;
    private ImageView secondGameIcon;
    private TextView secondGameName;
    private ImageView secondLevelIcon;

    private ImageView thirdAvatar;
    private TextView thirdHeat;
    private ImageView thirdOverlay;
    private View thirdPlaceholder;
    private TextView thirdNickname;
    private TextView thirdTitle;
    private ImageView thirdLockIcon;
    private ImageView thirdOwnerIcon;
    private ImageView thirdGameIcon;
    private TextView thirdGameName;
    private ImageView thirdLevelIcon;

    /**
     * Created once and only cleared and refilled in place, so the reference returned by
     * getVisibleRooms and the one passed to roomAdapter.setRooms stay the same object.
     */
    private List<VoiceRoomGroup> visibleRooms = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initViews sets roomManager, listView and roomAdapter, which
        // refreshRoomList and startRefresh use, and initVoiceTeamEntry must run before any of the
        // entry-state methods touch the entry views.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        initViews();
        initVoiceTeamEntry();

        registerListeners();
        loadData();
        refreshRoomList();

        // Shows the refresh state as the screen opens; refreshListener, attached in initViews, is
        // the listener the list reports refreshes to.
        listView.startRefresh();
        return rootView;
    }

    // Accessors used by the listener and callback classes.
    public static void openCreateVoiceTeamFor(HotRoomFragment fragment) {
        fragment.openCreateVoiceTeam();
    }

    public static void setBadgeVisibleFor(HotRoomFragment fragment, String name, int hasNew) {
        fragment.setBadgeVisible(name, hasNew);
    }

    public static void setBannerDataFor(HotRoomFragment fragment, List data) {
        // Null data is ignored, and bannerLayout is still null until initViews has run, so a
        // banner result that arrives before the view exists is dropped rather than stored.
        if (data != null && fragment.bannerLayout != null) {
            fragment.setBannerData(data);
        }
    }

    public static void subscribeRoomUpdatesFor(HotRoomFragment fragment) {
        fragment.subscribeRoomUpdates();
    }

    public static void refreshRoomListFor(HotRoomFragment fragment) {
        fragment.refreshRoomList();
    }

    public static void loadDataFor(HotRoomFragment fragment) {
        fragment.loadData();
    }

    public static void showEntryLoadingFor(HotRoomFragment fragment) {
        fragment.showEntryLoading();
    }

    public static void hideEntryAndReloadFor(HotRoomFragment fragment) {
        fragment.hideEntryAndReload();
    }

    public static void showEntryErrorFor(HotRoomFragment fragment) {
        fragment.showEntryError();
    }

    /**
     * These return the live fields rather than copies, so callers change the same list view,
     * adapter and room list the fragment uses.
     */
    public static PullToRefreshListView getListView(HotRoomFragment fragment) {
        return fragment.listView;
    }

    public static GameRoomAdapter getRoomAdapter(HotRoomFragment fragment) {
        return fragment.roomAdapter;
    }

    public static List<VoiceRoomGroup> getVisibleRooms(HotRoomFragment fragment) {
        return fragment.visibleRooms;
    }

    private void initViews() {
        // Fetched first because refreshRoomList and subscribeRoomUpdates read roomManager.
        roomManager = ServiceLocator2.get(RecordStore.class);

        bannerItems = new ArrayList<>();
        // Header and footer are inflated with a null parent; the list gives them layout params
        // when they are added below.
        View bannerHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_order, null, false);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_discover, null, false);

        bannerLayout = (VTBannerLayout) bannerHeaderView.findViewById(R.id.vt_banner);

        // btn_my_room gets its own listener, while the next three views all share the single
        // clickListener field.
        rootView.findViewById(R.id.btn_my_room).setOnClickListener(new SearchVoiceTeamClickListener(this));
        createVoiceTeamButton = rootView.findViewById(R.id.btn_out_search);
        createVoiceTeamButton.setOnClickListener(clickListener);
        searchButton = rootView.findViewById(R.id.btn_out_my_room);
        searchButton.setOnClickListener(clickListener);

        badgeText=(TextView) rootView.findViewById(R.id.tv_badge);

        cardContainer = (ViewGroup) bannerHeaderView.findViewById(R.id.group_cards);

        headerMoreButton = bannerHeaderView.findViewById(R.id.view_voice_team_more);
        headerMoreButton.setOnClickListener(clickListener);

        bannerLayout.setHeight();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_game_list_all);
        // Only pull-down refresh is on; load-more is off, so the list is not paged by scrolling.
        listView.setCanRefresh(true);
        listView.setCanLoadMore(false);
        // Header and footer are added before setAdapter, since ListView on older platform versions
        // rejects addHeaderView once an adapter is set.
        listView.addHeaderView(bannerHeaderView);
        listView.addFooterView(footerView);
        listView.setOnRefreshListener(refreshListener);
        roomAdapter = new GameRoomAdapter((BaseActivity)getActivity());

        listView.setAdapter(roomAdapter);

        initCards(bannerHeaderView);
    }

    private void initCards(View bannerHeaderView) {
        // Three cards share the screen width minus 16dp per card, e.g. a 1080px screen at density
        // 3 gives (1080 - 144) / 3 = 312px per card.
        int screenW = DensityUtil.getScreenWidth(), spaceCount = 3;
        int width = (screenW - DensityUtil.dip2px(16f * spaceCount)) / spaceCount;

        // 设置三个房间卡片样式
        View cardView1 = bannerHeaderView.findViewById(R.id.card_view_1);
        // Each of the three cards repeats the same steps: set the card width, make its inner
        // fragemnt_main square at width by width, then cache its child views into the first,
        // second or third fields that bindTopThreeRooms fills.
        ViewGroup.LayoutParams cardViewParams = cardView1.getLayoutParams();
        cardViewParams.width = width;
        cardView1.setLayoutParams(cardViewParams);
        View mainContainer = cardView1.findViewById(R.id.fragemnt_main);
        ViewGroup.LayoutParams mainContainerParams = mainContainer.getLayoutParams();
        mainContainerParams.width = width;
        mainContainerParams.height = width;

        firstAvatar = (ImageView) cardView1.findViewById(R.id.card_avatar);
        firstOverlay = (ImageView) cardView1.findViewById(R.id.card_overlay);
        firstPlaceholder = cardView1.findViewById(R.id.card_placeholder);
        firstHeat = (TextView) cardView1.findViewById(R.id.card_hot);
        firstNickname = (TextView) cardView1.findViewById(R.id.card_nickname);
        firstTitle = (TextView) cardView1.findViewById(R.id.card_title);
        firstLockIcon = (ImageView) cardView1.findViewById(R.id.lock_img_view);
        firstOwnerIcon = (ImageView) cardView1.findViewById(R.id.home_img_view);
        firstLevelIcon = (ImageView) cardView1.findViewById(R.id.level_img_view);
        firstGameIcon = (ImageView) cardView1.findViewById(R.id.game_label_img);
        firstGameName = (TextView) cardView1.findViewById(R.id.game_label_txt);

        View cardView2 = bannerHeaderView.findViewById(R.id.card_view_2);
        ViewGroup.LayoutParams cardViewParams2 = cardView2.getLayoutParams();
        cardViewParams2.width = width;
        cardView2.setLayoutParams(cardViewParams2);
        View mainContainer2 = cardView2.findViewById(R.id.fragemnt_main);
        ViewGroup.LayoutParams mainContainerParams2 = mainContainer2.getLayoutParams();
        mainContainerParams2.width = width;
        mainContainerParams2.height = width;

        secondAvatar = (ImageView) cardView2.findViewById(R.id.card_avatar);
        secondOverlay = (ImageView) cardView2.findViewById(R.id.card_overlay);
        secondPlaceholder = cardView2.findViewById(R.id.card_placeholder);
        secondHeat = (TextView) cardView2.findViewById(R.id.card_hot);
        secondNickname = (TextView) cardView2.findViewById(R.id.card_nickname);
        secondTitle = (TextView) cardView2.findViewById(R.id.card_title);
        secondLockIcon = (ImageView) cardView2.findViewById(R.id.lock_img_view);
        secondOwnerIcon = (ImageView) cardView2.findViewById(R.id.home_img_view);
        secondLevelIcon = (ImageView) cardView2.findViewById(R.id.level_img_view);
        secondGameIcon = (ImageView) cardView2.findViewById(R.id.game_label_img);
        secondGameName = (TextView) cardView2.findViewById(R.id.game_label_txt);


        View cardView3 = bannerHeaderView.findViewById(R.id.card_view_3);
        ViewGroup.LayoutParams cardViewParams3 = cardView3.getLayoutParams();
        cardViewParams3.width = width;
        cardView3.setLayoutParams(cardViewParams3);
        View mainContainer3 = cardView3.findViewById(R.id.fragemnt_main);
        ViewGroup.LayoutParams mainContainerParams3 = mainContainer3.getLayoutParams();
        mainContainerParams3.width = width;
        mainContainerParams3.height = width;

        thirdAvatar = (ImageView) cardView3.findViewById(R.id.card_avatar);
        thirdOverlay = (ImageView) cardView3.findViewById(R.id.card_overlay);
        thirdPlaceholder = cardView3.findViewById(R.id.card_placeholder);
        thirdHeat = (TextView) cardView3.findViewById(R.id.card_hot);
        thirdNickname = (TextView) cardView3.findViewById(R.id.card_nickname);
        thirdTitle = (TextView) cardView3.findViewById(R.id.card_title);
        thirdLockIcon = (ImageView) cardView3.findViewById(R.id.lock_img_view);
        thirdOwnerIcon = (ImageView) cardView3.findViewById(R.id.home_img_view);
        thirdLevelIcon = (ImageView) cardView3.findViewById(R.id.level_img_view);
        thirdGameIcon = (ImageView) cardView3.findViewById(R.id.game_label_img);
        thirdGameName = (TextView) cardView3.findViewById(R.id.game_label_txt);
    }

    // A later card is only bound while all earlier rooms are present.
    private void bindTopThreeRooms() {
        // A null list or one with fewer than three entries returns before any card is touched,
        // leaving all three as initCards left them.
        if (topThreeRooms == null || topThreeRooms.size() < 3) {
            return;
        }

        // Binding a card hides its placeholder and fills avatar, heat, nickname and title; the
        // lock icon shows only when hasPwd is 1, and that same hasPwd goes with rid into the
        // overlay's click listener.
        VoiceRoomInfo room1 = topThreeRooms.get(0);
        if (room1 != null) {
            ImageLoadHelper.displayHeadImage(room1.getHeadImgUrl(), firstAvatar, R.drawable.icon_image_default);

            firstHeat.setText(String.valueOf(room1.getHeat()));

            firstPlaceholder.setVisibility(View.GONE);

            firstNickname.setText(room1.getNickName());
            firstTitle.setText(room1.getTitle());

            if (room1.getHasPwd() == 1) {
                firstLockIcon.setVisibility(View.VISIBLE);
            } else {
                firstLockIcon.setVisibility(View.GONE);
            }

            String rid = room1.getRid();
            int hasPwd = room1.getHasPwd();
            firstOverlay.setOnClickListener(new RoomUrlClickListener(this, rid, hasPwd));

            // The owner icon is shown only when ownerInSeat is exactly 1; any other value hides
            // it.
            if (room1.getOwnerInSeat() == 1) {
                firstOwnerIcon.setVisibility(View.VISIBLE);
            } else {
                firstOwnerIcon.setVisibility(View.GONE);
            }

            setLevelIcon(firstLevelIcon, room1.getUid());

            // Only the first gaming name is displayed; a null or empty list hides both the game
            // icon and its label.
            if (room1.getGamingNames() != null && room1.getGamingNames().size() > 0) {
                ThumbnailHelper.setThumbnail(firstGameIcon, room1.getGamingNames().get(0));
                ThumbnailHelper.setBaseBetText(firstGameName, room1.getGamingNames().get(0));
            } else {
                firstGameIcon.setVisibility(View.GONE);
                firstGameName.setVisibility(View.GONE);
            }
        } else {
            return;
        }

        VoiceRoomInfo room2 = topThreeRooms.get(1);
        if (room2 != null) {
            ImageLoadHelper.displayHeadImage(room2.getHeadImgUrl(), secondAvatar, R.drawable.icon_image_default);

            secondHeat.setText(String.valueOf(room2.getHeat()));

            secondPlaceholder.setVisibility(View.GONE);

            secondNickname.setText(room2.getNickName());
            secondTitle.setText(room2.getTitle());

            if (room2.getHasPwd() == 1) {
                secondLockIcon.setVisibility(View.VISIBLE);
            } else {
                secondLockIcon.setVisibility(View.GONE);
            }

            String rid = room2.getRid();
            int hasPwd = room2.getHasPwd();
            secondOverlay.setOnClickListener(new RoomUrlClickListener(this, rid, hasPwd));

            if (room2.getOwnerInSeat() == 1) {
                secondOwnerIcon.setVisibility(View.VISIBLE);
            } else {
                secondOwnerIcon.setVisibility(View.GONE);
            }

            setLevelIcon(secondLevelIcon, room2.getUid());

            if (room2.getGamingNames() != null && room2.getGamingNames().size() > 0) {
                ThumbnailHelper.setThumbnail(secondGameIcon, room2.getGamingNames().get(0));
                ThumbnailHelper.setBaseBetText(secondGameName, room2.getGamingNames().get(0));
            } else {
                secondGameIcon.setVisibility(View.GONE);
                secondGameName.setVisibility(View.GONE);
            }
        } else {
            return;
        }

        VoiceRoomInfo room3 = topThreeRooms.get(2);
        if (room3 != null) {
            ImageLoadHelper.displayHeadImage(room3.getHeadImgUrl(), thirdAvatar, R.drawable.icon_image_default);

            thirdHeat.setText(String.valueOf(room3.getHeat()));

            thirdPlaceholder.setVisibility(View.GONE);

            thirdNickname.setText(room3.getNickName());
            thirdTitle.setText(room3.getTitle());

            if (room3.getHasPwd() == 1) {
                thirdLockIcon.setVisibility(View.VISIBLE);
            } else {
                thirdLockIcon.setVisibility(View.GONE);
            }

            String rid = room3.getRid();
            int hasPwd = room3.getHasPwd();
            thirdOverlay.setOnClickListener(new RoomUrlClickListener(this, rid, hasPwd));

            if (room3.getOwnerInSeat() == 1) {
                thirdOwnerIcon.setVisibility(View.VISIBLE);
            } else {
                thirdOwnerIcon.setVisibility(View.GONE);
            }

            setLevelIcon(thirdLevelIcon, room3.getUid());

            if (room3.getGamingNames() != null && room3.getGamingNames().size() > 0) {
                ThumbnailHelper.setThumbnail(thirdGameIcon, room3.getGamingNames().get(0));
                ThumbnailHelper.setBaseBetText(thirdGameName, room3.getGamingNames().get(0));
            } else {
                thirdGameIcon.setVisibility(View.GONE);
                thirdGameName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the rank badge from MainApi.getJobCount(uid): 0 hides the view, 2 and 3 get their own
     * drawables, and any other value, such as 1, 4 or a negative, shows rank_1.
     */
    private void setLevelIcon(ImageView imageView, int uid) {
        int vals = ServiceLocator2.get(MainApi.class).getJobCount(uid);
        if (vals == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            switch (vals){
                case 2:
                    imageView.setImageResource(R.drawable.room_list_rank_2);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.room_list_rank_3);
                    break;
                default:
                    imageView.setImageResource(R.drawable.room_list_rank_1);
            }
        }
    }

    private void registerListeners() {
        // Each key is paired with a listener field; onDestroy unregisters the same pairs, so a key
        // string changed here must be changed identically there.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM", createVoiceTeamListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", vtBannerRefreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.even.RedDotEvent.MAIN_NAVIGATION_DISCOVER", redDotListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
        EventManager.getInstance().register(MainEventNames.TYPE_EVENT_WILDCARD, mainEventListener);

        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
    }

    private void loadData() {
        // The banner list comes back through bannerCallback, while profiles and links are taken as
        // return values and bound at once, so the cards show whatever getProfiles and getLinks
        // return at this call.
        ServiceLocator2.get(MainApi.class).fetchSummary(bannerCallback);

        topThreeRooms = ServiceLocator2.get(MainApi.class).getProfiles();
        bindTopThreeRooms();

        recommendedRooms = ServiceLocator2.get(MainApi.class).getLinks();
        renderRecommendedCards();
    }

    private void refreshRoomList() {
        // Keeps the kind-1 groups in visibleRooms, builds a name-to-kind map (a repeated name
        // keeps the last kind), asks MainApi.mapValues for results by name and copies rooms,
        // plan-team count and total onto the matching filter objects. Because visibleRooms holds
        // those same objects, the copied data shows in the adapter. Example: filters A (kind 1)
        // and B (kind 0) give visibleRooms [A] and map {A:1, B:0}; a result for A replaces A's
        // rooms, while B is updated but not shown.
        List<VoiceRoomGroup> roomFilters = roomManager.getRecordFilters();
        filterVisibleRooms(roomFilters);

        Map<String, Integer> modeMap = new HashMap<>();
        for (VoiceRoomGroup filter : roomFilters) {
            modeMap.put(filter.getmName(), filter.getKind());
        }
        // With no filters there is no MainApi call, and the adapter gets the now empty
        // visibleRooms.
        if (!modeMap.isEmpty()) {
            Map<String, VoiceRoomGroup> map = ServiceLocator2.get(MainApi.class).mapValues(modeMap);
            // A null or empty result leaves the filters' previous room data unchanged.
            if (map != null && map.size() > 0) {
                for (VoiceRoomGroup filter : roomFilters) {
                    VoiceRoomGroup res = map.get(filter.getmName());
                    // Filters with no entry in the result keep their old values.
                    if (res != null) {
                        filter.setVoiceRooms(res.getVoiceRooms());
                        filter.setmPlanTeamPeopleNum(res.getmPlanTeamPeopleNum());
                        filter.setmTotalRooms(res.getmTotalRooms());
                    }
                }
            }
        }

        roomAdapter.setRooms(visibleRooms);
    }

    private void filterVisibleRooms(List<VoiceRoomGroup> roomFilters) {
        // Cleared first so a repeated call rebuilds the list instead of appending duplicates.
        visibleRooms.clear();
        for (VoiceRoomGroup filter : roomFilters) {
            if (filter.getKind() == 1) {
                visibleRooms.add(filter);
            }
        }
    }

    /**
     * Listener and callback fields are built at construction with this fragment, so they exist
     * before registerListeners and loadData run and the same instances reach unregister.
     */
    private EventListener mainEventListener = new HotRoomEventListener(this);

    private void renderRecommendedCards() {
        // A null or empty list returns before removeAllViews, so the cards already shown stay;
        // only a non-empty list clears and rebuilds them.
        if (recommendedRooms == null || recommendedRooms.size() == 0) {
            return;
        }
        cardContainer.removeAllViews();

        for (RoomInfo detail : recommendedRooms) {
            // Each card is inflated with a null root and only its inner group's height is set, to
            // screen width / 2.6, e.g. 1080 / 2.6 = 415.38, truncated to 415px.
            ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.room_list_card, null);

            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.group_cards);
            int screenW = DensityUtil.getScreenWidth();
            int width = (int) (screenW / 2.6);
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            params.height = width;

            cardContainer.addView(view);

            // The card is added to the container before bindItemView fills it from its RoomInfo.
            bindItemView(detail, view);
        }

    }



    private void requestRoomList() {
        // Same filtering as refreshRoomList, but the results go to VoiceRoomGroupCallback together
        // with roomFilters; with no filters no request is made and finishLoadMore(5) is called
        // directly.
        List<VoiceRoomGroup> roomFilters = roomManager.getRecordFilters();
        filterVisibleRooms(roomFilters);

        Map<String, Integer> modeMap = new HashMap<>();
        for (VoiceRoomGroup filter : roomFilters) {
            modeMap.put(filter.getmName(), filter.getKind());
        }
        if (!modeMap.isEmpty())
            ServiceLocator2.get(MainApi.class).fetchMapByKey(modeMap, new VoiceRoomGroupCallback(this, this, roomFilters));
        else
            listView.finishLoadMore(5);
    }

    private void subscribeRoomUpdates() {
        // Runs in this order: session reset, then loadRecords with HotRoomRecordsCallback, then
        // clearItemPage with RoomListPageCallback; both callbacks are given this fragment.
        ServiceLocator2.get(MainApi.class).resetSession();
        roomManager.loadRecords(new HotRoomRecordsCallback(this, this));
        ServiceLocator2.get(MainApi.class).clearItemPage(3, new RoomListPageCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll restarts on every resume. Login status 1 shows the loading entry, 2 hides
        // the entry and calls subscribeRoomUpdates, and any other value shows the failure state.
        startBanner();
        int status = ServiceLocator2.get(UserManager.class).getLoginStatus();
        if (status == 1) {
            showEntryLoading();
        } else if (status == 2) {
            hideEntryAndReload();
        } else {
            showEntryError();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the list's loading state with the same finishLoadMore(5) call used by
        // showEntryError and requestRoomList.
        listView.finishLoadMore(5);
    }

    @Override
    public void onPause() {
        // The banner is stopped before super.onPause, matching startBanner's placement after
        // super.onResume.
        stopBanner();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors registerListeners key for key, passing the same listener instances held in the
        // fields.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM", createVoiceTeamListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", vtBannerRefreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.even.RedDotEvent.MAIN_NAVIGATION_DISCOVER", redDotListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
        EventManager.getInstance().unregister(MainEventNames.TYPE_EVENT_WILDCARD, mainEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
    }

    private void setBadgeVisible(String name, int hasNew) {
        // name is not consulted; only hasNew above 0 shows the badge, so 0 or a negative hides it.
        if(hasNew > 0){
            badgeText.setVisibility(View.VISIBLE);
        }else{
            badgeText.setVisibility(View.GONE);
        }
    }

    private ResultCallback3<List<RoomBanner>> bannerCallback = new RoomListCallback2(this, this);
    private EventListener<BannerListResult> vtBannerRefreshListener = new BannerUpdateListener(this);

    private void setBannerData(List<RoomBanner> data) {
        // The caller's list is copied into bannerItems, so the list handed to bannerLayout belongs
        // to the fragment.
        bannerItems.clear();
        bannerItems.addAll(data);
        Logger2.log("HotRoomFragment", "VTBanner list size is " + data.size());
        bannerLayout.setData(bannerItems, bannerItemListener, 0);
        bannerLayout.setTime(5000);
        bannerLayout.setIndicatorCenter();
    }

    private EventListener<Integer> redDotListener = new RoomTabChangeListener(this);

    public void startBanner() {
        // Public and null-guarded, so a call before initViews has set bannerLayout does nothing
        // instead of throwing.
        if(bannerLayout != null){
            bannerLayout.scheduleAutoWheel();
        }
    }

    public void stopBanner() {
        if(bannerLayout != null){
            bannerLayout.stopAutoWheel();
        }
    }

    private EventListener downloadCancelListener = new DownloadCancelListener(this);

    private EventListener downloadStartListener = new DownloadStartListener(this);

    private EventListener downloadErrorListener = new DownloadErrorListener(this);

    private EventListener downloadSuccessListener = new DownloadCompleteListener(this);

    private View.OnClickListener clickListener = new HotRoomClickListener(this);

    private BannerClickListener2 bannerItemListener = new RoomBannerClickListener(this);

    private EventListener<IndexedValue> createVoiceTeamListener = new RoomRefreshListener2(this);

    private void openCreateVoiceTeam() {
        // The analytics event is recorded before the create screen opens, which is started with a
        // null second argument.
        Analytics.onEvent(CocoCoreApplication.getContext(), "142");
        CreateVoiceTeamActivity.start(getActivity(), null);
    }

    private View voiceTeamEntry;

    private View voiceTeamEntryArrow;

    private TextView voiceTeamEntryText;

    private ImageView voiceTeamEntryIcon;

    private ProgressBar voiceTeamEntryProgress;

    private void initVoiceTeamEntry() {
        // Caches the entry bar's views; showEntryLoading, showEntryError and hideEntryAndReload
        // all assume this has run.
        voiceTeamEntry = findViewById2(R.id.voice_team_entry);
        voiceTeamEntryArrow = voiceTeamEntry.findViewById(R.id.make_progress_arrow);
        voiceTeamEntryText = (TextView) voiceTeamEntry.findViewById(R.id.make_progress_text);
        voiceTeamEntryIcon = (ImageView) voiceTeamEntry.findViewById(R.id.make_progress_icon);
        voiceTeamEntryProgress = (ProgressBar) voiceTeamEntry.findViewById(R.id.make_progress_icon_progress);
        voiceTeamEntry.setOnClickListener(new VoiceTeamEntryClickListener(this));
    }

    private RefreshListener6 refreshListener = new RoomLoginCallback(this);

    private void hideEntryAndReload() {
        // Subscriptions are restarted before the entry bar is hidden.
        subscribeRoomUpdates();
        voiceTeamEntry.setVisibility(View.GONE);
    }

    private void showEntryError() {
        // Failure state: ends the list's loading state, shows the failure text with icon and
        // arrow, and hides the progress bar.
        listView.finishLoadMore(5);
        voiceTeamEntryText.setText(R.string.home_create_voice_team_login_fail);
        voiceTeamEntryProgress.setVisibility(View.GONE);
        voiceTeamEntryIcon.setVisibility(View.VISIBLE);
        voiceTeamEntry.setVisibility(View.VISIBLE);
        voiceTeamEntryArrow.setVisibility(View.VISIBLE);
    }

    private void showEntryLoading() {
        // Loading state, the opposite of showEntryError: progress is shown while icon and arrow
        // are hidden.
        voiceTeamEntryText.setText(R.string.home_create_voice_team_logining);
        voiceTeamEntryProgress.setVisibility(View.VISIBLE);
        voiceTeamEntry.setVisibility(View.VISIBLE);
        voiceTeamEntryIcon.setVisibility(View.GONE);
        voiceTeamEntryArrow.setVisibility(View.GONE);
    }

    EventListener<LoginStatusEvent> loginStatusListener = new HotRoomLoginListener(this);



}
