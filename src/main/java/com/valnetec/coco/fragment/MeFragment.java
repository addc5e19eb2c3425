/*
 * Builds the account tab. onCreate looks up the game-follow and account services. onCreateView
 * inflates the layout, binds the entry rows to one click handler that opens the matching activity,
 * and fills name, number, level, avatar, balances, rose count, medals, clan list and prestige bar
 * from locally held data. onViewCreated then lets a subclass adjust the views, sends the account,
 * profile and user requests, runs the welfare checks and loads the clan list and banner. Eleven
 * event listeners are registered when the view is created and unregistered when it is destroyed.
 * Subclasses change the tab through the protected initViews, setupExtra, bindClickListener,
 * registerEvents and unregisterEvents hooks.
 */
package com.valnetec.coco.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.MyGiftsListActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.activity.meset.MyFollowedGameActivity;
import com.valnetec.coco.activity.meset.SystemSetActivity;
import com.valnetec.coco.clan.activity.ClanListActivity;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.coco.rank.activity.RankAchievementActivity;
import com.valnetec.coco.skill.MySkillActivity;
import com.valnetec.common.me.medal.UserMedalPanel;
import com.valnetec.coco.welfare.WelfareActivity;
import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.manager.model.MyFollowGameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountInfo;
import unnamed.AccountInfoCallback;
import unnamed.AccountInfoListener;
import unnamed.AccountManager;
import unnamed.AccountStateListener;
import unnamed.AppLogger;
import unnamed.BalanceService;
import unnamed.ClanAdapter;
import unnamed.DensityUtils;
import unnamed.DiamondListener;
import unnamed.EventKeys;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GiftConfigManager;
import unnamed.GameFollowService;
import unnamed.GoldListener;
import unnamed.ImageLoadHelper;
import unnamed.AnnouncementItem;
import unnamed.LevelListener;
import unnamed.MedalAdapter;
import unnamed.MedalShowcaseListener;
import unnamed.ProfileCallback;
import unnamed.RoseCountListener;
import unnamed.ServiceLocator;
import unnamed.SkillBufferListener;
import unnamed.SkillSelf;
import unnamed.SkillLevelConfig;
import unnamed.Analytics;
import unnamed.MeTaskCompleteListener;
import unnamed.UserDataCallback;
import unnamed.AccountInfo;
import unnamed.VestKeyListener;
import unnamed.WelfareManager;
import unnamed.WelfareRewardListener;

/**
 * The fragment is its own OnClickListener, so every row passed to bindClickListener is handled by
 * the single onClick switch on the view id.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    protected final String logTag = "MeFragment";

    protected RelativeLayout followedGameEntry;
    protected View settingsEntry;
    private ImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private TextView numberView;
    private TextView statCountView;
    protected View achievementEntry;
    private TextView coinCountView;
    private TextView roseCountView;
    private RelativeLayout giftsEntry;
    private LinearLayout followedGameContainer;
    private View skillEntry;
    protected View clanEntry;
    protected View welfareEntry;
    protected View accountEntry;

    /**
     * A local copy of the followed games. It is created in initServices so it already exists when
     * initViews calls loadFollowedGames.
     */
    private List<MyFollowGameInfo> followedGames;
    private GameFollowService gameFollowService;
    private AccountManager accountService;
    /**
     * The account snapshot read in initServices. It is reassigned only in refreshUserInfo and may
     * be null, which initViews and checkWelfareTips2 check for.
     */
    private AccountInfo userInfo;
    private ListView clanListView;
    private View clanContainer;
    private ClanAdapter clanAdapter;
    private View prestigeTrack;
    private View prestigeBar;
    private TextView prestigeText;
    private UserMedalPanel medalPanel;
    private MedalAdapter medalAdapter;
    private View welfareRedDot;
    private ImageView bannerImage;

    /**
     * The listeners are held in fields so that unregisterEvents passes EventManager the same
     * instances that registerEvents gave it. Each one is built with this fragment.
     */
    protected EventListener vestKeyListener = new VestKeyListener(this);
    protected EventListener taskCompleteListener = new MeTaskCompleteListener(this);
    protected EventListener welfareRewardListener = new WelfareRewardListener(this);
    protected EventListener roseCountListener = new RoseCountListener(this);
    protected EventListener accountInfoListener = new AccountInfoListener(this);
    protected EventListener accountStateListener = new AccountStateListener(this);
    protected EventListener levelListener = new LevelListener(this);
    protected EventListener diamondListener = new DiamondListener(this);
    protected EventListener goldListener = new GoldListener(this);
    protected EventListener skillBufferListener = new SkillBufferListener(this);
    protected EventListener medalShowcaseListener = new MedalShowcaseListener(this);

    public MeFragment() {
    }

    // Accessors used by the listener and callback classes.
    public static void loadUserDataFor(MeFragment fragment) {
        fragment.loadUserData();
    }

    /**
     * Runs only when the fragment has an activity and initViews has assigned nameView, because
     * refreshUserInfo writes into the views and calls getString.
     */
    public static void refreshUserInfoFor(MeFragment fragment) {
        if (fragment.getActivity() != null && fragment.nameView != null) {
            fragment.refreshUserInfo();
        }
    }

    /**
     * roseCountView is null until initViews runs, so a call that arrives before the view exists is
     * skipped instead of reaching loadRoseCount's setText.
     */
    public static void loadRoseCountFor(MeFragment fragment) {
        if (fragment.roseCountView != null) {
            fragment.loadRoseCount();
        }
    }

    /**
     * Skips until initViews has found the clan container, because updateClanList uses both that
     * container and clanAdapter.
     */
    public static void updateClanListFor(MeFragment fragment) {
        if (fragment.clanContainer != null) {
            fragment.updateClanList();
        }
    }

    /**
     * Neither this nor loadUserDataFor needs a view guard, because both targets only send an
     * account request.
     */
    public static void loadProfileFor(MeFragment fragment) {
        fragment.loadProfile();
    }

    /**
     * These getters return null until initViews has assigned the views.
     */
    public static TextView getCoinCountView(MeFragment fragment) {
        return fragment.coinCountView;
    }

    public static TextView getStatCountView(MeFragment fragment) {
        return fragment.statCountView;
    }

    public static MedalAdapter getMedalAdapter(MeFragment fragment) {
        return fragment.medalAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the services and the followedGames list are ready
        // when initViews uses them.
        initServices();
    }

    private void initServices() {
        gameFollowService = ServiceLocator.get(GameFollowService.class);
        accountService = ServiceLocator.get(AccountManager.class);
        followedGames = new ArrayList<>();
        userInfo = ServiceLocator.get(AccountManager.class).getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        initViews();
        // Registration happens here and is undone in onDestroyView, so the subscriptions last as
        // long as the view. Any listener that fires finds the views that initViews has just
        // assigned.
        registerEvents();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupExtra runs after initViews has assigned every view field, so a subclass can show or
        // hide rows here. The calls after it send requests and read local data to fill in the
        // rest.
        setupExtra();
        loadAccountInfo();
        loadProfile();
        loadUserData();
        checkWelfareTips2();
        updateClanList();
        loadBanner();
    }

    /**
     * Looks up each view, binds the clickable rows through the overridable bindClickListener and
     * fills the views from the userInfo snapshot and the local balances. When the snapshot is
     * null, the name, number, avatar, level, medal owner and prestige are left as inflated.
     */
    protected void initViews() {
        welfareRedDot = rootView.findViewById(R.id.welfare_red_dot);
        nameView = (TextView) rootView.findViewById(R.id.tv_user_name);

        levelView = (TextView) rootView.findViewById(R.id.tv_level);
        numberView = (TextView) rootView.findViewById(R.id.user_number);
        giftsEntry = (RelativeLayout) rootView.findViewById(R.id.rl_gift);
        // Each row is assigned to its field before it is bound. An override of bindClickListener
        // that compares against these fields therefore sees the current view.
        bindClickListener(giftsEntry);
        skillEntry = rootView.findViewById(R.id.rl_skill);
        bindClickListener(skillEntry);
        achievementEntry = rootView.findViewById(R.id.achievement);
        bindClickListener(achievementEntry);
        statCountView = (TextView) rootView.findViewById(R.id.skill_num);
        // Filled once from BalanceService's diamond count. getStatCountView exposes this view to
        // outside classes.
        int diamondCount = ServiceLocator.get(BalanceService.class).getDiamondCount();
        statCountView.setText("" + diamondCount);
        followedGameEntry = (RelativeLayout) rootView.findViewById(R.id.rl_my_follow_game);
        bindClickListener(followedGameEntry);
        followedGameContainer = (LinearLayout) rootView.findViewById(R.id.ll_follow_container);
        // The order matters: showFollowedGameLogos reads only followedGames, so the copy has to be
        // refreshed first.
        loadFollowedGames();
        showFollowedGameLogos();
        settingsEntry = rootView.findViewById(R.id.system_set_for_me_fragment);
        bindClickListener(settingsEntry);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_img);
        bindClickListener(avatarView);
        if (userInfo != null) {
            nameView.setText(userInfo.getName());
            // The bare number is written here, while refreshUserInfo formats it through
            // R.string.me_number.
            numberView.setText("" + userInfo.getNumber());
            if (!TextUtils.isEmpty(userInfo.headImgUrl)) {
                ImageLoadHelper.displayImage(userInfo.headImgUrl, avatarView, R.drawable.default_avatar);
            } else {
                avatarView.setImageResource(R.drawable.default_avatar);
            }
            levelView.setText("Lv" + userInfo.getLevel());
        }
        coinCountView = (TextView) rootView.findViewById(R.id.diamond_num);
        // coinCountView is filled from the gold count, and getCoinCountView exposes it.
        coinCountView.setText(String.valueOf(ServiceLocator.get(BalanceService.class).getGoldCount()));
        bindClickListener(findView(R.id.rl_charge));
        roseCountView = (TextView) rootView.findViewById(R.id.gift_num);
        loadRoseCount();
        clanEntry = findView(R.id.rl_clan);
        bindClickListener(clanEntry);
        welfareEntry = findView(R.id.rl_welfare);
        bindClickListener(welfareEntry);
        accountEntry = findView(R.id.fl_account_info_for_me_fragment);
        bindClickListener(accountEntry);

        medalPanel = (UserMedalPanel) findView(R.id.frag_user_medal_panel);
        medalPanel.setMoreViewVisible(true);
        medalPanel.init();
        // The adapter wraps the panel's grid view, is handed back to the panel and is exposed
        // through getMedalAdapter.
        medalAdapter = new MedalAdapter(getActivity(), medalPanel.getGridView());
        medalPanel.setAdapter(medalAdapter);
        if (userInfo != null) {
            medalPanel.setOwner(userInfo.getUid(), userInfo.headImgUrl, userInfo.getName());
        }

        clanContainer = findView(R.id.ll_clan_container);
        clanListView = (ListView) findView(R.id.list_clan);
        clanAdapter = new ClanAdapter(getActivity());
        clanListView.setAdapter(clanAdapter);

        prestigeTrack = findView(R.id.view_prestige_track);
        prestigeBar = findView(R.id.view_prestige_bar);
        prestigeText = (TextView) findView(R.id.tv_prestige);
        if (userInfo != null) {
            // During initViews the track has not been laid out yet, so getWidth returns 0 and both
            // branches of updatePrestige give a bar of width 0. Only the text reflects the data at
            // this point.
            updatePrestige();
        }

        bannerImage = (ImageView) findView(R.id.image_banner);
        // the plug-in's money rows and entries: this tab neither fills nor binds them
        for (int id : new int[] {R.id.me_asset_layout, R.id.follow_follow_layout, R.id.follow_fans_layout,
                R.id.me_person_family_info_view, R.id.me_received_gift, R.id.me_missive_gift, R.id.game_item_layout,
                R.id.me_gift_contribute_rank, R.id.me_my_bag_layout, R.id.me_rl_skill, R.id.me_rl_achievement,
                R.id.medal_item_layout, R.id.me_my_privilege_layout, R.id.me_my_room_layout, R.id.me_rl_system_set,
                R.id.me_my_account_info_layout, R.id.weiwang_progress_rl, R.id.me_person_explain_detail, R.id.me_person_base_info_detail}) {
            findView(id).setVisibility(View.GONE);
        }
    }

    /**
     * An empty hook called from onViewCreated after initViews. SimpleMeFragment uses it to change
     * which rows are visible.
     */
    protected void setupExtra() {
    }

    /**
     * Null views are skipped, so a layout without one of the ids does not stop binding. Subclasses
     * override this to keep chosen rows unclickable.
     */
    protected void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void loadUserData() {
        ServiceLocator.get(AccountManager.class).requestUsersByUids(1, new UserDataCallback(this, this));
    }

    /**
     * 检测新的福利消息
     */
    public void checkWelfareTips2() {
        AppLogger.debug("MeFragment", "checkWelfareTips()");
        ServiceLocator.get(WelfareManager.class).loadWelfareTips(null);
        // The level defaults to -1, so the level-reward check runs only for a snapshot with a
        // positive level. A null snapshot or level 0 skips it, while the tips request always runs.
        int userLevel = -1;
        if (userInfo != null) {
            userLevel = userInfo.getLevel();
        }
        if (userLevel > 0) {
            ServiceLocator.get(WelfareManager.class).checkLevelReward(userLevel, null);
        }
    }

    /**
     * Shows the red dot only when the unclaimed count is positive, then posts the count under the
     * welfare-count key. welfareRedDot comes from initViews, so this can only run once the view
     * exists.
     */
    public void updateWelfareBadge() {
        int count = ServiceLocator.get(WelfareManager.class).getUnclaimedCount();
        AppLogger.debug("MeFragment", "\u6211\u7684\u798f\u5229\uff0c\u672a\u9886\u53d6\u6570\u91cf\uff1a" + count);
        if (count > 0) {
            welfareRedDot.setVisibility(View.VISIBLE);
        } else {
            welfareRedDot.setVisibility(View.GONE);
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_COUNT_UPDATE", count);
    }

    private void loadAccountInfo() {
        ServiceLocator.get(AccountManager.class).requestUsersByUids(1, new AccountInfoCallback(this, this));
    }

    private void loadProfile() {
        ServiceLocator.get(AccountManager.class).requestUsersByUids(0, new ProfileCallback(this, this));
    }

    /**
     * Skill items from SkillLevelConfig feed the clan adapter. A null or empty list hides the
     * container but leaves the adapter's earlier data in place.
     */
    private void updateClanList() {
        List<SkillSelf> skillItems = ServiceLocator.get(SkillLevelConfig.class).getSkillItems();
        if (skillItems != null && skillItems.size() > 0) {
            clanAdapter.setData(skillItems);
            clanContainer.setVisibility(View.VISIBLE);
        } else {
            clanContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the account and redraws every view derived from it, including prestige and medal
     * owner. It expects getUserInfo to return an account and the views from initViews to exist.
     */
    private void refreshUserInfo() {
        userInfo = ServiceLocator.get(AccountManager.class).getUserInfo();
        if (!TextUtils.isEmpty(userInfo.headImgUrl)) {
            ImageLoadHelper.displayImage(userInfo.headImgUrl, avatarView, R.drawable.default_avatar);
        } else {
            avatarView.setImageResource(R.drawable.default_avatar);
        }
        nameView.setText(userInfo.getName());
        levelView.setText("Lv" + userInfo.getLevel());
        updatePrestige();
        medalPanel.setOwner(userInfo.getUid(), userInfo.headImgUrl, userInfo.getName());
        numberView.setText(getString(R.string.me_number, userInfo.getNumber()));
    }

    /**
     * Clears the list before copying, so repeated calls do not duplicate games. A null result from
     * the service leaves the list empty.
     */
    public void loadFollowedGames() {
        List<MyFollowGameInfo> games = gameFollowService.getFollowedGames();
        followedGames.clear();
        if (games != null) {
            followedGames.addAll(games);
        }
    }

    /**
     * removeAllViews runs first so that a second call replaces the logos instead of adding to
     * them.
     */
    public void showFollowedGameLogos() {
        followedGameContainer.removeAllViews();
        int index = -1;
        for (MyFollowGameInfo info : followedGames) {
            index++;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_followed_game_logo, followedGameContainer, false);
            ImageView logo = (ImageView) view.findViewById(R.id.iv_game_logo);
            // A logo is loaded only when its URL is non-null and matches Patterns.WEB_URL.
            // Anything else gets the default logo.
            if (info.getmGameLogoURL() != null && Patterns.WEB_URL.matcher(info.getmGameLogoURL()).matches()) {
                ImageLoadHelper.displayLogo(info.getmGameLogoURL(), logo, R.drawable.game_logo_default);
            } else {
                logo.setImageResource(R.drawable.game_logo_default);
            }
            followedGameContainer.addView(view);
            // index starts at -1 and is raised before use, so the first game is 0 and breaking at
            // 3 stops after the fourth logo. With six followed games, only games 0 to 3 are shown.
            if (index == 3) {
                break;
            }
        }
    }

    private void loadRoseCount() {
        long roseCount = ServiceLocator.get(GiftConfigManager.class).getRoseCount();
        roseCountView.setText(String.valueOf(roseCount));
    }

    @Override
    public void onDestroyView() {
        // Removes the subscriptions made in onCreateView, so no listener keeps writing into the
        // views being destroyed.
        unregisterEvents();
        super.onDestroyView();
    }

    /**
     * Sets the text to prestige over target and scales the bar to the same fraction of the track's
     * current width.
     */
    private void updatePrestige() {
        // A target of 0 cannot be divided by. The text then shows the prestige over itself and the
        // bar takes the full track width.
        if (userInfo.getPrestigeTarget() == 0) {
            prestigeText.setText(String.format("\u5a01\u671b %s/%s", userInfo.getPrestige(), userInfo.getPrestige()));
            setProgressWidth(prestigeTrack.getWidth());
        } else {
            prestigeText.setText(String.format("\u5a01\u671b %s/%s", userInfo.getPrestige(), userInfo.getPrestigeTarget()));
            // Multiplying by 1f forces float division, and the cast truncates the result. For
            // example, prestige 30, target 120 and a 400px track give 0.25 × 400 = 100px. A
            // prestige above the target gives a bar wider than the track.
            int width = (int) ((userInfo.getPrestige() * 1f / userInfo.getPrestigeTarget()) * prestigeTrack.getWidth());
            setProgressWidth(width);
        }
    }

    private void setProgressWidth(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prestigeBar.getLayoutParams();
        // A non-zero bar is never narrower than 10dp, while 0 stays 0. If 10dp is 30px, a width of
        // 12 becomes 30 and a width of 0 stays 0.
        if (width > 0 && width < DensityUtils.dipToPx(10.0F)) {
            params.width = DensityUtils.dipToPx(10.0F);
        } else {
            params.width = width;
        }
        prestigeBar.setLayoutParams(params);
    }

    /**
     * Each key here must match one in unregisterEvents. welfareRewardListener is registered under
     * both the level-reward and the sign-reward keys. SimpleMeFragment replaces both lists with a
     * shorter pair.
     */
    protected void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().register(EventKeys.ACCOUNT_STATE_UPDATED, accountStateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE", diamondListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_ROSE_COUNT_UPDATE", roseCountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MEDAL_SHOWCASE_UPDATE", medalShowcaseListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", welfareRewardListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", welfareRewardListener);
    }

    protected void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().unregister(EventKeys.ACCOUNT_STATE_UPDATED, accountStateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE", diamondListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_ROSE_COUNT_UPDATE", roseCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MEDAL_SHOWCASE_UPDATE", medalShowcaseListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", welfareRewardListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", welfareRewardListener);
    }

    @Override
    public void onClick(View v) {
        // Only views that passed through bindClickListener reach this switch. The avatar and the
        // account row both open the account detail screen.
        switch (v.getId()) {
            case R.id.avatar_img:  //查看个人信息
                MyAccountDetailActivity.start(getActivity());
                break;
            case R.id.rl_my_follow_game:  //我的关注
                Intent intent = new Intent(getActivity(), MyFollowedGameActivity.class);
                startActivity(intent);
                break;
            case R.id.system_set_for_me_fragment:   //系统设置
                SystemSetActivity.start(getActivity());
                break;
            case R.id.fl_account_info_for_me_fragment: //个人等级
                MyAccountDetailActivity.start(getActivity());
                break;
            case R.id.rl_gift:  //我的礼物
                MyGiftsListActivity.start(getActivity());
                break;
            case R.id.rl_skill: //我的技能
                MySkillActivity.start(getActivity());
                break;
            case R.id.achievement:  //我的成就
                RankAchievementActivity.start(getActivity());
                break;
            case R.id.rl_welfare:   //我的福利
                WelfareActivity.start(getActivity());
                break;
            case R.id.rl_clan: //公会
                ClanListActivity.start(getActivity());
                break;
            case R.id.rl_charge:   // 充值
                HashMap<String, String> map = new HashMap<>();
                // The analytics event with its TYPE map is logged before the recharge screen
                // opens.
                map.put("TYPE", "My...");
                Analytics.logEvent(CocoCoreApplication.getInstance(), "GOTO_PAY_ACTIVITY", map);
                RechargeListActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    private void loadBanner() {
        // The banner (the first photo of the user's album) starts hidden and shows only when there
        // is one.
        bannerImage.setVisibility(View.GONE);
        List<AnnouncementItem> photos = ServiceLocator.get(AccountManager.class).getPhotoList();
        // A null or empty photo list gives a null banner, and an empty URL is also treated as no
        // banner. In both cases the image stays hidden.
        String banner = photos == null || photos.isEmpty() ? null : photos.get(0).getUrl();
        if (!TextUtils.isEmpty(banner)) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayImage(banner, bannerImage, 0);
        }
    }

    public void refreshAccount() {
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        // Only asks AccountManager to refresh. The screen is not redrawn here.
        accountManager.refreshAccount();
    }
}
