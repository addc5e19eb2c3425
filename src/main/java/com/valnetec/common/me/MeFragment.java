/*
 * Shows the signed-in user's own profile screen: name, id, avatar, level progress, balances,
 * photos, gift sections, buffer list and entry rows that open other screens. The fragment
 * lifecycle drives it in a fixed order: onCreate caches the account services and AccountInfo,
 * onCreateView inflates the layout, binds views and registers event listeners, onViewCreated
 * starts the asynchronous fetches, and onResume re-fetches follow and game data and re-checks
 * which entries are visible. Every fetch callback and every event listener is built with a
 * reference to this fragment. The static accessors at the end expose the private view fields and
 * refresh methods as static methods that take the fragment, for code outside the class. Each
 * listener registered in onCreateView is unregistered in onDestroyView, so none outlives the view.
 */
package com.valnetec.common.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.activity.ProxyManagementActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.follow.FollowAndFansListFragment;
import com.valnetec.common.game.wolf.MyWolfTreasureActivity;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;
import com.valnetec.common.me.medal.HonorListActivity;
import com.valnetec.common.skill.MySkillActivity;
import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;
import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;
import com.valnetec.common.ui.widget.LinearLayoutListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentLauncher;
import unnamed.DifferenceHandler;
import unnamed.NavigatorModule;
import unnamed.DifferenceActionModule;
import unnamed.AbnormalStateAdapter;
import unnamed.ReceivedGiftCountListener;
import unnamed.MeRefreshListener;
import unnamed.ProfileUpdateListener;
import unnamed.MeReloadListener;
import unnamed.MeStateListener;
import unnamed.PhotoCheckListener;
import unnamed.PhotoGridClickListener;
import unnamed.GiftRefreshListener;
import unnamed.MeWalletListener;
import unnamed.MeCoinListener;
import unnamed.AutoExchangeStatusCallback;
import unnamed.SentGiftCountListener;
import unnamed.AutoExchangeSwitchCallback;
import unnamed.LogLongClickListener;
import unnamed.GiftStatsCallback;
import unnamed.GiftListCallback2;
import unnamed.GiftCountCallback;
import unnamed.MedalScoreCallback;
import unnamed.FamilyInfoCallback4;
import unnamed.GameCoinCallback;
import unnamed.ReloadCallback;
import unnamed.MeRefreshListener2;
import unnamed.FanFollowCountListener;
import unnamed.BadgeRefreshListener;
import unnamed.UserLevelListener;
import unnamed.AddedRefreshListener;
import unnamed.MedalScoreEventListener;
import unnamed.MeReloadListener2;
import unnamed.GiftGridAdapter3;
import unnamed.OnItemClickListener;
import unnamed.LayoutHelper;
import unnamed.ImageLoadHelper;
import unnamed.BadgeImageHelper;
import unnamed.ToastDialogUtil;
import unnamed.BadgeIconMap;
import unnamed.UserManager;
import unnamed.SkillService;
import unnamed.CashService;
import unnamed.ItemApi;
import unnamed.ReportApi;
import unnamed.StatsApi;
import unnamed.RecordStore;
import unnamed.ConfigApi;
import unnamed.AccountApi;
import unnamed.ServiceLocator2;
import unnamed.AccountEvent;
import unnamed.PaymentResultEvent;
import unnamed.AccountInfo;
import unnamed.UserMedalInfo;
import unnamed.AnnouncementItem;
import unnamed.BufferUser;
import unnamed.PlatformUtils;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.SortTask;

/**
 * One instance is the click handler for every bound view; onClick tells them apart by view id, so
 * a new clickable row needs both a bind in initViews and a branch in onClick.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView vestImage;// 马甲
    private ImageView roleImage;// 角色
    private TextView myNameText;// 我的昵称
    private TextView myLevelText;// 我的等级
    private TextView myIdText;
    private View proxyManagementView;// 代人充值管理
    private View goldBeanLayout;// 金豆
    private TextView goldBeanCountText;// 金豆的数量
    private LinearLayoutListView photosLayout;
    private GiftGridAdapter3 photosAdapter; // 我的照片
    private TextView goldCountText;// 我的金币数量
    private TextView diamondCountText;// 我的钻石数量
    private ImageView avatarImage;
    private TextView followCountText;
    private TextView fansCountText;
    private View receivedGiftView;
    private View missiveGiftView;
    private View giftContributeRankView;
    private View followLayout;
    private View fansLayout;
    private LinearLayout receivedGiftLayout;
    private LinearLayout missiveGiftLayout;

    private View abnormalStateLayout;
    private ListView abnormalStateList;
    private AbnormalStateAdapter abnormalStateAdapter;
    private View weiwangProgressLayout;
    private View weiwangProgressBar;
    private TextView weiwangProgressText;


    private TextView medalScoreText; // 勋章成绩
    private View medalItemLayout;
    private View gameItemLayout;

    private TextView gameCoinCountText; // 游戏币数量
    private TextView familyInfoText; // 我的家族

    private TextView personExplainText; // 个人说明
    private TextView personBaseInfoText; // 个人资料
    protected View systemSetView; // 系统设置
    protected View achievementView; // 我的成就
    /**
     * Written and read only through the static accessors near the end of the class; no method in
     * this class reads it directly.
     */
    private int selectedIndex;
    private TextView goldAutoExchangeText; // 金币自动兑换
    private TextView gameCoinAutoExchangeText; // 游戏币自动兑换


    private RecordStore giftService;
    /**
     * Kept for refreshPhotos and exposed through getAccountManager; it is the same UserManager
     * that initServices reads userInfo from.
     */
    private UserManager accountManager;
    /**
     * Cached account shown on screen; replaced by refreshAccountInfo and setUserInfo. Click
     * handlers and the fetch methods read the uid, sex, name and avatar from it.
     */
    private AccountInfo userInfo;

    protected final String logTag = "MeFragment";

    /**
     * Listener fields are created once, with this fragment, so the exact same instance can be
     * passed to register and later to unregister.
     */
    protected EventListener goldUpdateListener = new ReceivedGiftCountListener(this); // 金币更新
    protected EventListener diamondUpdateListener = new SentGiftCountListener(this); // 钻石更新
    protected EventListener photoUpdateListener = new MeRefreshListener2(this); // 我的照片更新
    /**
     * One instance is registered for two events, fans count changed and follow count changed, and
     * must be unregistered from both.
     */
    protected EventListener followNumListener = new FanFollowCountListener(this); // 粉丝/关注人数更新
    /**
     * Registered for both the skill buffer update and the buffer removal event.
     */
    protected EventListener skillBufferListener = new BadgeRefreshListener(this); // 个人技能buff更新
    protected EventListener levelUpdateListener = new UserLevelListener(this); // 等级更新
    protected EventListener gameDetailListener = new AddedRefreshListener(this); // 游戏详情更新
    /**
     * Typed listener: its events carry a SortTask of UserMedalInfo, unlike the raw EventListener
     * fields above.
     */
    protected EventListener<SortTask<UserMedalInfo>> medalListener = new MedalScoreEventListener(this);
    protected EventListener roleUpdateListener = new MeReloadListener2(this);
    protected EventListener vestKeyListener = new MeRefreshListener(this);
    protected EventListener<AccountEvent> accountInfoListener = new ProfileUpdateListener(this); // 用户个人资料信息更新
    protected EventListener proxyManagementListener = new MeReloadListener(this); // 代人充值管理
    protected EventListener signedAnchorListener = new MeStateListener(this); // 签约主播变化更新
    private EventListener giftConfigListener = new PhotoCheckListener(this); // 礼物列表初始化完成
    /**
     * Attached to the photo grid in initViews; it handles taps on single AnnouncementItem entries
     * rather than bus events.
     */
    private OnItemClickListener<AnnouncementItem> photoItemClickListener = new PhotoGridClickListener(this);
    private EventListener<PaymentResultEvent> paymentResultListener = new GiftRefreshListener(this);
    // 金币/游戏币自动兑换
    private EventListener goldAutoExchangeListener = new MeWalletListener(this);
    private EventListener gameCoinAutoExchangeListener = new MeCoinListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so userInfo is already set when initViews fills the name, id
        // and avatar.
        initServices();
    }

    /**
     * Runs in onCreate, before any view code. userInfo may be null here, and initViews and
     * refreshLevelProgress guard for that, but the subscribe methods call it directly.
     */
    private void initServices() {
        giftService = ServiceLocator2.getService(RecordStore.class);
        accountManager = ServiceLocator2.getService(UserManager.class);
        userInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set before initViews, because every view lookup there searches the
        // inflated layout.
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        initViews();
        // Registration comes after initViews, so when any event arrives the view fields exposed by
        // the accessors are already assigned.
        registerEvents();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData is an empty hook here; a subclass override runs before any of the fetches
        // below.
        initData();
        // userInfo must be non-null from here on: subscribeUserDetail and the three subscribe
        // calls after it read userInfo.getUid() without a check.
        subscribeUserDetail();
        subscribeSignedAnchorState();
        subscribeAccountState();
        subscribeMedalState();
        subscribeAutoExchangeState();
        refreshAbnormalStates();
        loadVestImage();
        loadRoleImage();
        subscribeAssetUpdates();
        subscribeGiftUpdates();
        // refreshPhotos fills the grid from the photo list UserManager already holds; it does not
        // wait for any fetch above.
        refreshPhotos();
    }

    private void subscribeGiftUpdates() {
        // Asks StatsApi for all stats; the result goes to an AutoExchangeStatusCallback built with
        // this fragment, passed twice.
        ServiceLocator2.getService(StatsApi.class).fetchAllStats(
                new AutoExchangeStatusCallback(this, this));
    }

    private void subscribeAssetUpdates() {
        // Asks AccountApi for the account limits; the result goes to an AutoExchangeSwitchCallback
        // built with this fragment.
        ServiceLocator2.getService(AccountApi.class).fetchAccountLimits(new AutoExchangeSwitchCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeFollowState();
        subscribeGameState();
        refreshProxyEntry();
        refreshGoldBeanEntry();
    }

    private void initViews() {
        photosLayout = (LinearLayoutListView) findViewById2(R.id.me_photos_layout);
        // The adapter is created before any photos are known; refreshPhotos later fills it through
        // setItems.
        photosAdapter = new GiftGridAdapter3(getActivity(), 12);
        photosLayout.setAdapter(photosAdapter);
        photosLayout.setOnItemClickListener(photoItemClickListener);

        // The account info row has no field; it is only bound so onClick can open the account info
        // page.
        bindClickListener(findViewById2(R.id.me_my_account_info_layout));

        myNameText = (TextView) rootView.findViewById(R.id.me_my_name); // 昵称
        myLevelText = (TextView) rootView.findViewById(R.id.me_my_level); // 等级
        myIdText = (TextView) rootView.findViewById(R.id.me_my_id); // id
        vestImage = (ImageView) findViewById2(R.id.me_my_vest_img); // 马甲
        roleImage = (ImageView) rootView.findViewById(R.id.role_img); // 角色
        weiwangProgressLayout = findViewById2(R.id.weiwang_progress_rl);
        weiwangProgressBar = findViewById2(R.id.weiwang_progress_v);
        weiwangProgressText = (TextView) findViewById2(R.id.weiwang_progress_tv);
        // Runs while initViews is still binding views; refreshLevelProgress returns early if
        // userInfo is null.
        refreshLevelProgress();

        followLayout = findViewById2(R.id.follow_follow_layout); // 关注
        followCountText = (TextView) findViewById2(R.id.follow_follow_number);
        bindClickListener(followLayout);

        fansLayout = findViewById2(R.id.follow_fans_layout); // 粉丝
        fansCountText = (TextView) findViewById2(R.id.follow_fans_number);
        bindClickListener(fansLayout);

        receivedGiftView = findViewById2(R.id.me_received_gift); // 收到的礼物
        receivedGiftLayout = (LinearLayout) findViewById2(R.id.me_received_gift_layout);
        bindClickListener(receivedGiftView);

        missiveGiftView = findViewById2(R.id.me_missive_gift); // 送出的礼物
        missiveGiftLayout = (LinearLayout) findViewById2(R.id.me_missive_gift_layout);
        bindClickListener(missiveGiftView);

        gameItemLayout = findViewById2(R.id.game_item_layout); // 游戏详情
        bindClickListener(gameItemLayout);

        giftContributeRankView = findViewById2(R.id.me_gift_contribute_rank); // 礼物贡献榜
        bindClickListener(giftContributeRankView);

        bindClickListener(rootView.findViewById(R.id.me_my_bag_layout));
        bindClickListener(rootView.findViewById(R.id.me_rl_skill));

        achievementView = rootView.findViewById(R.id.me_rl_achievement); // 我的成就
        bindClickListener(achievementView);

        goldCountText = (TextView) rootView.findViewById(R.id.me_asset_gold_count_text);

        // Starts from the gold count AccountApi already holds; no fetch is waited for here.
        int goldCount = ServiceLocator2.getService(AccountApi.class).getGoldCount();
        // Concatenating with an empty string turns the int into its decimal text, e.g. 250 shows
        // as "250".
        goldCountText.setText("" + goldCount);

        personExplainText = (TextView) findViewById2(R.id.me_person_explain_detail);
        personBaseInfoText = (TextView) findViewById2(R.id.me_person_base_info_detail);

        systemSetView = rootView.findViewById(R.id.me_rl_system_set);
        bindClickListener(systemSetView);

        avatarImage = (ImageView) rootView.findViewById(R.id.imageView1UserIconLarge);
        // With a null userInfo the name, id and avatar keep whatever the layout defines.
        if (userInfo != null) {
            myNameText.setText(userInfo.getNickname());
            myIdText.setText("" + userInfo.getId());
            // An empty or null headImgUrl skips image loading and shows the default head icon at
            // once.
            if (!TextUtils.isEmpty(userInfo.headImgUrl)) {
                ImageLoadHelper.displayThumbnail(userInfo.headImgUrl, avatarImage,
                        ImageLoadHelper.getHeadIcon(R.drawable.head_unkonw_r));
            } else {
                avatarImage.setImageResource(ImageLoadHelper.getHeadIcon(R.drawable.head_unkonw_r));
            }
        }

        diamondCountText = (TextView) rootView.findViewById(R.id.me_asset_diamond_count_text);
        // Same as gold: the diamond count is read once from AccountApi when the view is built.
        diamondCountText.setText(String.valueOf(ServiceLocator2.getService(AccountApi.class).getDiamondCount()));
        // The four asset buttons have no fields; they are bound only so onClick can open recharge,
        // exchange dialogs or the cash exchange screen.
        bindClickListener(findViewById2(R.id.me_asset_diamond_recharge));
        bindClickListener(findViewById2(R.id.me_asset_gold_exchange));
        bindClickListener(findViewById2(R.id.me_asset_gold_bean_exchange));
        bindClickListener(findViewById2(R.id.me_game_coin_exchange));

        gameCoinCountText = (TextView) findViewById2(R.id.me_game_coin_count_text);

        // These two labels are dereferenced directly, so both views must exist in the layout;
        // bindClickListener, by contrast, skips views that are missing. onClick reads their text
        // to choose the dialog.
        goldAutoExchangeText = (TextView) findViewById2(R.id.me_asset_gold_auto_exchange_text);
        goldAutoExchangeText.setOnClickListener(this);
        gameCoinAutoExchangeText = (TextView) findViewById2(R.id.me_game_coin_auto_exchange_text);
        gameCoinAutoExchangeText.setOnClickListener(this);

        medalItemLayout = findViewById2(R.id.medal_item_layout);
        medalScoreText = (TextView) findViewById2(R.id.medal_score_text);
        bindClickListener(medalItemLayout);
        abnormalStateLayout = findViewById2(R.id.me_rl_abnormal_state);
        abnormalStateList = (ListView) findViewById2(R.id.me_list_abnormal);
        abnormalStateAdapter = new AbnormalStateAdapter(this.getActivity());
        abnormalStateList.setAdapter(abnormalStateAdapter);
        proxyManagementView = findViewById2(R.id.me_proxy_recharge_management);
        bindClickListener(proxyManagementView);
        // clickView is only touched on the SDK platform, where it gets a long-click listener and
        // the family info row is hidden.
        View clickView = findViewById2(R.id.sdk_core_version_info_click_view);
        if (PlatformUtils.isSdkPlatform()) {
            clickView.setLongClickable(true);
            clickView.setOnLongClickListener(new LogLongClickListener(this));
            // 去掉家族
            findViewById2(R.id.me_person_family_info_view).setVisibility(View.GONE);
        }
        // familyInfoText is bound even when its row is hidden, so code that sets its text still
        // finds a view.
        familyInfoText = (TextView) rootView.findViewById(R.id.me_person_family_info_detail);

        goldBeanLayout = findViewById2(R.id.me_asset_gold_bean_layout);
        goldBeanCountText = (TextView) findViewById2(R.id.me_asset_gold_bean_count_text);
        bindClickListener(findViewById2(R.id.me_my_privilege_layout));

        // On the SDK platform the room entry is hidden; it still gets the click listener, but a
        // GONE view receives no taps.
        View lg = findViewById2(R.id.me_my_room_layout);
        if (PlatformUtils.isSdkPlatform()) {
            lg.setVisibility(View.GONE);
        }
        bindClickListener(lg);
    }

    /**
     * Protected empty hook for subclasses; called once from onViewCreated before the fetches
     * start.
     */
    protected void initData() {
    }

    /**
     * Sends the user's uid to ReportApi.fetchReportSummary; GiftStatsCallback receives the reply.
     */
    private void subscribeUserDetail() {
        ServiceLocator2.getService(ReportApi.class).fetchReportSummary(userInfo.getUid(),
                new GiftStatsCallback(this, this));
    }

    /**
     * Sends the uid to ConfigApi.fetchConfigValues; GiftListCallback2 receives the reply. Runs on
     * every onResume and from refreshAccountInfo.
     */
    private void subscribeFollowState() {
        ServiceLocator2.getService(ConfigApi.class).fetchConfigValues(
                userInfo.getUid(), new GiftListCallback2(this, this));
    }

    /**
     * Asks CashService for the balance; GiftCountCallback receives it. Called only from onResume.
     */
    private void subscribeGameState() {
        ServiceLocator2.getService(CashService.class).fetchBalance(new GiftCountCallback(this,this));
    }

    /**
     * Asks UserManager for the medal score of this uid; MedalScoreCallback receives it.
     */
    private void subscribeAccountState() {
        ServiceLocator2.getService(UserManager.class).fetchMedalScore(userInfo.getUid(),
                new MedalScoreCallback(this, this));
    }

    /**
     * Asks ItemApi.fetchItemOwner for this uid; FamilyInfoCallback4 receives the reply.
     */
    private void subscribeMedalState() {
        ServiceLocator2.getService(ItemApi.class).fetchItemOwner(userInfo.getUid(),
                new FamilyInfoCallback4(this, this));
    }

    /**
     * Asks StatsApi for the stat history of this uid; GameCoinCallback receives it.
     */
    private void subscribeSignedAnchorState() {
        ServiceLocator2.getService(StatsApi.class).fetchStatHistory(userInfo.getUid(),
                new GameCoinCallback(this, this));
    }

    private void subscribeAutoExchangeState() {
        // Reloads the signed-in account (with its experience, 1) and redraws it (ReloadCallback).
        ServiceLocator2.getService(UserManager.class).requestUsersByUids(1, new ReloadCallback(this, this));
    }

    /**
     * Null-tolerant binder: a view id missing from the inflated layout is skipped instead of
     * throwing.
     */
    private void bindClickListener(View v) {
        if (v != null)
            v.setOnClickListener(this);
    }

    /**
     * Reads the current buffer list from SkillService; the section is shown only when the adapter
     * reports at least one item, and an empty list hides it.
     */
    private void refreshAbnormalStates() {
        List<BufferUser> abnormalStates = ServiceLocator2.getService(SkillService.class).getBuffers();
        abnormalStateAdapter.setItems(abnormalStates);
        if (abnormalStateAdapter.getCount() > 0) {
            abnormalStateLayout.setVisibility(View.VISIBLE);
        } else {
            abnormalStateLayout.setVisibility(View.GONE);
        }
        // Visibility is set from getCount right after setItems, and notifyDataSetChanged then
        // redraws the list rows.
        abnormalStateAdapter.notifyDataSetChanged();
    }

    private void refreshAccountInfo() {
        // The reply can arrive after the fragment has been detached; getString below needs an
        // attached fragment, so the whole refresh is skipped then.
        if (!isAdded()) {
            return;
        }
        // Re-reads the account from UserManager; unlike initViews there is no null check, so
        // getAccountInfo must return an account here.
        userInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
        String headImgUrl = userInfo.headImgUrl;
        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageLoadHelper.displayThumbnail(headImgUrl, avatarImage, R.drawable.head_unkonw_r);
        } else {
            avatarImage.setImageResource(R.drawable.head_unkonw_r);
        }
        myNameText.setText(userInfo.getNickname());
        refreshLevelProgress();
        // Here the id goes through the user_d_account format string, while initViews shows the
        // bare number.
        myIdText.setText(getString(R.string.user_d_account, userInfo.getId()));
        String sign = userInfo.getSign();
        // TextUtils.isEmpty covers both null and "", so either shows the placeholder text.
        personExplainText.setText(TextUtils.isEmpty(sign) ? "暂无个人说明" : sign);
        // The base info line is built by LayoutHelper.formatUserInfo from the whole AccountInfo.
        personBaseInfoText.setText(LayoutHelper.formatUserInfo(userInfo));

        // After new account data, four of the fetches are issued again so the counts and details
        // shown match it.
        subscribeFollowState();
        subscribeUserDetail();
        subscribeAccountState();
        subscribeSignedAnchorState();
    }

    private void refreshPhotos() {
        // The grid always shows UserManager's photo list as it is at call time; calling this again
        // replaces the items.
        ArrayList<AnnouncementItem> photoInfos = accountManager
                .getPhotoList();
        photosAdapter.setItems(photoInfos);
        photosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Listeners go before super.onDestroyView, pairing with registerEvents in onCreateView, so
        // each created view registers once and unregisters once.
        unregisterEvents();
        super.onDestroyView();
    }

    /**
     * The bar width comes from weiwangProgressLayout.getWidth(), which is 0 until that view has
     * been laid out, so the bar only gets a real width once the layout has a measured size.
     */
    private void refreshLevelProgress() {
        if (userInfo == null) {
            return;
        }
        myLevelText.setText("Lv" + userInfo.getCurrentLevel());
        // A zero threshold is shown as full: the text repeats the current value, e.g. 500/500, and
        // the bar takes the whole layout width, instead of dividing by zero.
        if (userInfo.getNeedUpExp() == 0) {
            weiwangProgressText.setText(String.format("威望 %s/%s", userInfo.getCurrentExp(),
                    userInfo.getCurrentExp()));
            int newWidth = weiwangProgressLayout.getWidth();
            LayoutHelper.setViewWidth(weiwangProgressBar, newWidth);
        } else {
            weiwangProgressText.setText(String.format("威望 %s/%s", userInfo.getCurrentExp(),
                    userInfo.getNeedUpExp()));
            // The leading 1.0f makes the division floating point. Example: current 30, needed 120,
            // layout 400 px gives 30.0 / 120 = 0.25, times 400 = 100 px; with integer math 30/120
            // would be 0.
            float width = 1.0f
                    * userInfo.getCurrentExp()
                    / userInfo.getNeedUpExp()
                    * weiwangProgressLayout.getWidth();
            // The float width is truncated by the cast, e.g. 133.3 becomes 133.
            LayoutHelper.setViewWidth(weiwangProgressBar, (int) width);
        }
    }

    /**
     * Events are matched by their full name string. Each register here has an unregister in
     * unregisterEvents with the same string and the same listener instance, so a new event must be
     * added to both methods; a subclass that overrides one should keep the pairs.
     */
    protected void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", photoUpdateListener);
        // Personal information
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED",
                accountInfoListener);
        // 等级
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpdateListener);
        // 钻石
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",
                diamondUpdateListener);
        // 金币数目
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldUpdateListener);
        // 粉丝关注数目
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED",
                followNumListener);
        // Second event for followNumListener; fans and follow changes both go to the same
        // listener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED",
                followNumListener);
        // skillBufferListener receives both the buffer update and the buffer removal event.
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE",
                skillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_REMOVE_MY_HSBD_BUFFER",
                skillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE",
                vestKeyListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_ROLE_UPDATE", roleUpdateListener);
        // Payment results arrive as a PaymentResultEvent, matching the typed paymentResultListener
        // field.
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT",
                paymentResultListener);
        // Fires when the gift configuration finishes loading; the listener is this fragment's
        // giftConfigListener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_CONFIG_INIT_COMPLETE",
                giftConfigListener);
        // 勋章
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
        // Proxy management changes; the listener is this fragment's proxyManagementListener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PROXY_MANAGEMENT_CHANGE",
                proxyManagementListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_USER_GAME_DETAIL",
                gameDetailListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_SIGNED_ANCHOR_CHANGE",
                signedAnchorListener);
        // 金币/游戏币自动兑换
        EventManager.getInstance().register("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GOLD_AUTO_EXCHANGE_STATE_CHANGE",
                goldAutoExchangeListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GAME_COIN_AUTO_EXCHANGE_STATE_CHANGE",
                gameCoinAutoExchangeListener);
    }

    /**
     * Mirror of registerEvents: each of its event names is unregistered here with the same
     * listener, one call per registration, including both events of followNumListener and of
     * skillBufferListener.
     */
    protected void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", photoUpdateListener);
        // Personal information
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED",
                accountInfoListener);
        // 等级
        EventManager
                .getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpdateListener);
        // 钻石
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",
                diamondUpdateListener);
        // 金币数目
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldUpdateListener);
        // 粉丝关注数目
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED",
                followNumListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED",
                followNumListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE",
                skillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_REMOVE_MY_HSBD_BUFFER",
                skillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE",
                vestKeyListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_ROLE_UPDATE", roleUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT",
                paymentResultListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_CONFIG_INIT_COMPLETE",
                giftConfigListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PROXY_MANAGEMENT_CHANGE",
                proxyManagementListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_USER_GAME_DETAIL",
                gameDetailListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_SIGNED_ANCHOR_CHANGE",
                signedAnchorListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GOLD_AUTO_EXCHANGE_STATE_CHANGE",
                goldAutoExchangeListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_GAME_COIN_AUTO_EXCHANGE_STATE_CHANGE",
                gameCoinAutoExchangeListener);
    }

    private void refreshProxyEntry() {
        // The entry is shown only while UserManager reports this user as a proxy manager;
        // re-checked on every onResume.
        boolean proxyManager = ServiceLocator2.getService(UserManager.class).isProxyManager();
        if (proxyManager) {
            proxyManagementView.setVisibility(View.VISIBLE);
        } else {
            proxyManagementView.setVisibility(View.GONE);
        }
    }

    private void refreshGoldBeanEntry() {
        // The flag has the opposite sense to the proxy check: true hides the gold bean row, false
        // shows it.
        boolean goldBean = ServiceLocator2.getService(UserManager.class).isGoldBeanHidden();
        if (goldBean) {
            goldBeanLayout.setVisibility(View.GONE);
        } else {
            goldBeanLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch fall through the chain and do nothing.
        int id = v.getId();
        if (id == R.id.follow_follow_layout) {
            // The same fragment class opens both lists; the last argument chooses the list, true
            // here for follows and false in the fans branch, and sex == 1 is passed as a boolean.
            Bundle args = FollowAndFansListFragment.createArguments(userInfo.getUid(),
                    userInfo.getSex() == 1, true);
            // The extendsFrom value passed to FragmentLauncher depends only on whether this is the
            // SDK platform.
            int extendsFrom = PlatformUtils.isSdkPlatform() ? 1 : 2;
            new FragmentLauncher(getActivity(), FollowAndFansListFragment.class).withArgs(args)
                    .withExtendsFrom(extendsFrom).start();
        } else if (id == R.id.follow_fans_layout) {
            Bundle args = FollowAndFansListFragment.createArguments(userInfo.getUid(),
                    userInfo.getSex() == 1, false);
            int extendsFrom = PlatformUtils.isSdkPlatform() ? 1 : 2;
            new FragmentLauncher(getActivity(), FollowAndFansListFragment.class).withArgs(args)
                    .withExtendsFrom(extendsFrom).start();
        } else if (id == R.id.me_received_gift) {
            // The same activity serves both gift lists; the type string picks received
            // ("list_type_gained") or sent ("list_type_send").
            SendOrGainGiftsListActivity.start(getActivity(),
                    "list_type_gained", userInfo.getUid());
        } else if (id == R.id.me_missive_gift) {
            SendOrGainGiftsListActivity.start(getActivity(),
                    "list_type_send", userInfo.getUid());
        } else if (id == R.id.me_gift_contribute_rank) {
            MyGainGiftOrderActivity.launch(getActivity());
        } else if (id == R.id.me_rl_skill) {
            MySkillActivity.launch(getActivity());
        } else if (id == R.id.me_rl_achievement) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openAchievement(getActivity());
        } else if (id == R.id.me_rl_system_set) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openSystemSettings(getActivity());
        } else if (id == R.id.me_asset_diamond_recharge) {
            DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(getActivity(),
                    "My...");
        } else if (id == R.id.me_my_account_info_layout) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openAccountInfo((Context) getActivity());
        } else if (id == R.id.me_asset_gold_exchange) {
            // A new dialog is created on each tap and shown through the fragment manager under a
            // fixed tag.
            DianmondGoldChangeFragment diamonddialog = new DianmondGoldChangeFragment();
            diamonddialog.show(getFragmentManager(), "DianmondGoldChangeFragment");
        } else if (id == R.id.medal_item_layout) {
            // The honor list is opened for this user, with uid, avatar url and nickname from the
            // cached userInfo.
            HonorListActivity.startHonorList(getActivity(), userInfo.getUid(),
                    userInfo.getHeadImgUrl(), userInfo.getNickname());
        } else if (id == R.id.me_my_bag_layout) {
            // The bag screen always gets extendsFrom 2, unlike the follow and fans lists, where it
            // depends on the platform.
            new FragmentLauncher(getActivity(), MyBagFragment.class).withExtendsFrom(2)
                    .start();
        } else if (id == R.id.game_item_layout) {
            MyGameDetailActivity.start(getActivity(), userInfo.getUid());
        } else if (id == R.id.me_proxy_recharge_management) {
            ProxyManagementActivity.start(getActivity());
        } else if (id == R.id.me_asset_gold_bean_exchange) {
            CashExchangeActivity.start(getActivity());
        } else if (id == R.id.me_asset_gold_auto_exchange_text) {
            // 金币自动兑换
            if (goldAutoExchangeText.getText().toString().contains("开启")) {
                // 开启
                ToastDialogUtil.showCheckDialog(getActivity(), true, "金币不足时自动使用钻石兑换");
            } else if (goldAutoExchangeText.getText().toString().contains("关闭")) {
                // 关闭
                ToastDialogUtil.showCheckDialog(getActivity(), false, "金币不足时自动使用钻石兑换");
            }
        } else if (id == R.id.me_game_coin_auto_exchange_text) {
            // Same rule as the gold label, applied to the game coin auto exchange label with its
            // own message.
            if (gameCoinAutoExchangeText.getText().toString().contains("开启")) {
                // 开启
                ToastDialogUtil.showCheckDialog(getActivity(), true, "游戏币不足时自动使用钻石兑换");
            } else if (gameCoinAutoExchangeText.getText().toString().contains("关闭")) {
                // 关闭
                ToastDialogUtil.showCheckDialog(getActivity(), false, "游戏币不足时自动使用钻石兑换");
            }
        } else if (id == R.id.me_game_coin_exchange) {
            // 钻石兑换游戏币
            DiamondGameCoinChangeFragment coinDialog = new DiamondGameCoinChangeFragment();
            // Shown under its own tag, separate from the gold exchange dialog's tag.
            coinDialog.show(getFragmentManager(), "diamondGameCoinChangeFragment");
        } else if (id == R.id.me_my_privilege_layout) {
            MyWolfTreasureActivity.start(getActivity());
        } else if (id == R.id.me_my_room_layout) {
            // The room entry is routed through DifferenceHandler, as are the achievement, system
            // settings and account info entries.
            DifferenceHandler.getHandler(DifferenceActionModule.class).openMyRoom(getActivity());
        }
    }

    private void loadRoleImage() {
        String pic = ServiceLocator2.getService(UserManager.class).getRoleKey();
        // The view is hidden first; whether it is shown again is left to displaySecondaryIcon with
        // the role key from UserManager.
        roleImage.setVisibility(View.GONE);
        BadgeImageHelper.displaySecondaryIcon(roleImage, pic);
    }

    private void loadVestImage() {
        // Same pattern as the role image: hide, then let BadgeIconMap.setBadgeImage handle the
        // vest key.
        vestImage.setVisibility(View.GONE);
        String vestKey = ServiceLocator2.getService(UserManager.class).getVestKey();
        BadgeIconMap.setBadgeImage(vestImage, vestKey);
    }

    /**
     * Public entry that only asks UserManager to refresh the account; no view is touched here.
     */
    public void refreshAccount() {
        ServiceLocator2.getService(UserManager.class).refreshAccount();
    }

    // Accessors for the screen's helpers (unnamed package).

    /** The honor (medal) score shown: kept in selectedIndex. */
    public static int getSelectedIndex(MeFragment f) { return f.selectedIndex; }
    /**
     * Stores the value and returns it, so a caller can assign and use the value in one expression.
     */
    public static int setSelectedIndex(MeFragment f, int score) { f.selectedIndex = score; return score; }
    /**
     * The two gift layouts have no other use in this class; only the accessors hand them out.
     */
    public static LinearLayout getReceivedGiftLayout(MeFragment f) { return f.receivedGiftLayout; }
    public static LinearLayout getMissiveGiftLayout(MeFragment f) { return f.missiveGiftLayout; }
    public static TextView getGoldAutoExchangeText(MeFragment f) { return f.goldAutoExchangeText; }
    public static TextView getGameCoinAutoExchangeText(MeFragment f) { return f.gameCoinAutoExchangeText; }
    /**
     * Replaces the cached account; later taps in onClick and later fetches use the new uid, name
     * and avatar.
     */
    public static AccountInfo setUserInfo(MeFragment f, AccountInfo info) { f.userInfo = info; return info; }
    public static AccountInfo getUserInfo(MeFragment f) { return f.userInfo; }
    public static UserManager getAccountManager(MeFragment f) { return f.accountManager; }
    /**
     * rootView is the field set in onCreateView from the inflated layout.
     */
    public static View getRootView(MeFragment f) { return f.rootView; }
    public static GiftGridAdapter3 getPhotosAdapter(MeFragment f) { return f.photosAdapter; }
    public static TextView getMedalScoreText(MeFragment f) { return f.medalScoreText; }
    public static TextView getFollowCountText(MeFragment f) { return f.followCountText; }
    public static TextView getFansCountText(MeFragment f) { return f.fansCountText; }
    public static TextView getFamilyInfoText(MeFragment f) { return f.familyInfoText; }
    public static TextView getMyLevelText(MeFragment f) { return f.myLevelText; }
    public static TextView getGoldCountText(MeFragment f) { return f.goldCountText; }
    public static TextView getGoldBeanCountText(MeFragment f) { return f.goldBeanCountText; }
    public static TextView getGameCoinCountText(MeFragment f) { return f.gameCoinCountText; }
    public static TextView getDiamondCountText(MeFragment f) { return f.diamondCountText; }
    /**
     * refreshAccountInfoOf keeps the isAdded check of refreshAccountInfo; the other refresh
     * forwarders below call their methods without any attachment check.
     */
    public static void refreshAccountInfoOf(MeFragment f) { f.refreshAccountInfo(); }
    /**
     * The subscribe forwarders re-issue a fetch, reading userInfo's uid where their target method
     * does.
     */
    public static void subscribeSignedAnchorStateOf(MeFragment f) { f.subscribeSignedAnchorState(); }
    public static void subscribeGiftUpdatesOf(MeFragment f) { f.subscribeGiftUpdates(); }
    public static void subscribeFollowStateOf(MeFragment f) { f.subscribeFollowState(); }
    public static void subscribeAssetUpdatesOf(MeFragment f) { f.subscribeAssetUpdates(); }
    public static void refreshProxyEntryOf(MeFragment f) { f.refreshProxyEntry(); }
    /**
     * Forwarders run the private refresh methods unchanged, so the same preconditions hold, such
     * as a non-null userInfo for the fetches.
     */
    public static void refreshPhotosOf(MeFragment f) { f.refreshPhotos(); }
    public static void refreshLevelProgressOf(MeFragment f) { f.refreshLevelProgress(); }
    public static void refreshGoldBeanEntryOf(MeFragment f) { f.refreshGoldBeanEntry(); }
    /**
     * Lets buffer events rebuild the buffer list and toggle its section's visibility.
     */
    public static void refreshAbnormalStatesOf(MeFragment f) { f.refreshAbnormalStates(); }
    /**
     * The two image forwarders re-read the vest or role key from UserManager each time they run.
     */
    public static void loadVestImageOf(MeFragment f) { f.loadVestImage(); }
    public static void loadRoleImageOf(MeFragment f) { f.loadRoleImage(); }
}
