/*
 * Builds the signed-in user's profile page from the cached account, then updates it from server
 * replies and account events. onCreate takes the cached account. onCreateView then finds the
 * views, sets their clicks, registers five event listeners, draws the cached data and starts the
 * requests for rank, family, config values and a count. onResume also asks for the stats again and
 * restarts the banner wheel. The listener and callback objects keep a reference to the fragment
 * and read or write its fields through the static accessors at the end, so userInfo, level and the
 * views are state shared with them.
 */
package com.valnetec.coco.activity.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.VTBannerLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfo;
import unnamed.AnnouncementItem;
import unnamed.BadgeIconMap;
import unnamed.BadgeImageHelper;
import unnamed.ConfigApi;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.ItemApi;
import unnamed.LayoutHelper;
import unnamed.MyAccountAchievementClickListener;
import unnamed.MyAccountBalanceListener;
import unnamed.MyAccountBannerClickListener;
import unnamed.MyAccountEventListener;
import unnamed.MyAccountFamilyCallback;
import unnamed.MyAccountFansClickListener;
import unnamed.MyAccountFollowClickListener;
import unnamed.MyAccountGainedGiftsClickListener;
import unnamed.MyAccountGameClickListener;
import unnamed.MyAccountGiftListCallback;
import unnamed.MyAccountHonorClickListener;
import unnamed.MyAccountInfoCallback;
import unnamed.MyAccountIntegerCallback;
import unnamed.MyAccountProfileEditClickListener;
import unnamed.MyAccountProfileListener;
import unnamed.MyAccountRefreshListener;
import unnamed.MyAccountRefreshTask;
import unnamed.MyAccountSentGiftsClickListener;
import unnamed.MyAccountSettingsClickListener;
import unnamed.MyAccountStatsCallback;
import unnamed.MyAccountUpdateListener;
import unnamed.ReportApi;
import unnamed.ResponseParser2;
import unnamed.RoomBanner;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * 我的资料: the signed-in user's own profile page (photos, avatar, id, level and prestige,
 * signature, follow and fans counts, family, medal points, received and sent gifts), with entries
 * to edit the profile and to open the lists behind each count. Its listeners and callbacks reach
 * it through the static accessors at the end.
 */
public class MyAccountDetailFragment extends BaseFragment {

    /**
     * Event type keys. Each one is paired with one listener field in both registerEvents and
     * unregisterEvents, and the same key must be used in both places.
     */
    private static final String EVENT_ACCOUNT_INFO = "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED";
    private static final String EVENT_PHOTO = "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE";
    private static final String EVENT_VEST = "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE";
    private static final String EVENT_ROLE = "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_ROLE_UPDATE";
    private static final String EVENT_MEDAL = "com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE";

    /**
     * The account on screen. onCreate takes it from UserManager, and setUserInfo later replaces it
     * only with non-null values. While it is null, showProfile, loadData, the stats request in
     * onResume and the prestige bar all do nothing.
     */
    private AccountInfo userInfo;
    /** The medal points shown in levelText; medal events add to it. */
    private int level;

    /**
     * The photo banner. Its auto-scroll runs only between onResume and onPause.
     */
    private VTBannerLayout bannerLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView accountIdText;
    private TextView levelLabel;
    private TextView levelInfoText;
    private TextView signatureText;
    private TextView levelText;
    private TextView friendCountText;
    private TextView groupCountText;
    private TextView diamondText;
    private LinearLayout medalLayout;
    private LinearLayout rewardLayout;
    private ImageView vestImage;
    private ImageView roleImage;
    private View expTrack;
    private View expFill;
    private TextView expText;

    /**
     * Final fields, so unregisterEvents receives the very instances that registerEvents added.
     * Each listener is created with this fragment and reaches it through the static accessors.
     */
    private final EventListener profileListener = new MyAccountProfileListener(this);
    private final EventListener photoListener = new MyAccountRefreshListener(this);
    private final EventListener vestListener = new MyAccountEventListener(this);
    private final EventListener roleListener = new MyAccountUpdateListener(this);
    private final EventListener medalListener = new MyAccountBalanceListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; a rebuilt view reuses this value rather than asking
        // UserManager again.
        userInfo = ServiceLocator2.get(UserManager.class).getMyAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a BaseFragment field. It must be set before initViews, which looks every
        // view up inside it.
        rootView = inflater.inflate(R.layout.my_account_detail, container, false);
        // The order matters here: views must be found before the listeners are registered and
        // before the show and load methods write into them.
        initViews();
        registerEvents();
        showProfile();
        loadBanners();
        loadBadge();
        loadRoomList();
        // The cached values are drawn first, then the server requests start, and their callbacks
        // overwrite what is shown.
        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume because onPause stops it.
        bannerLayout.scheduleAutoWheel();
        // The 关注/粉丝 counts change on their lists (an unfollow there): loaded each time it shows.
        if (userInfo != null) {
            ServiceLocator2.get(ReportApi.class).fetchReportSummary(userInfo.getUid(), new MyAccountStatsCallback(this, this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerLayout.stopAutoWheel();
    }

    @Override
    public void onDestroyView() {
        // Runs first in teardown, before the listeners are removed and before the superclass
        // handles the view.
        ServiceLocator2.release(this);
        // Matches the registration in onCreateView, so a rebuilt view registers each listener once
        // more rather than twice.
        unregisterEvents();
        super.onDestroyView();
    }

    private void initViews() {
        // Each lookup expects its id in my_account_detail. findViewById returns null for a missing
        // id, and a later call on that field would throw a NullPointerException.
        bannerLayout = (VTBannerLayout) rootView.findViewById(R.id.myaccount_banner);
        avatarImage = (ImageView) rootView.findViewById(R.id.myaccount_avatar);
        nameText = (TextView) rootView.findViewById(R.id.myaccount_nickname);
        accountIdText = (TextView) rootView.findViewById(R.id.myaccount_id);
        levelLabel = (TextView) rootView.findViewById(R.id.myaccount_level);
        levelInfoText = (TextView) rootView.findViewById(R.id.myaccount_gender_city);
        signatureText = (TextView) rootView.findViewById(R.id.myaccount_signature);
        // levelText is the medal points view that level is shown in; levelLabel, above, holds the
        // "Lv" text.
        levelText = (TextView) rootView.findViewById(R.id.myaccount_medal_points);
        friendCountText = (TextView) rootView.findViewById(R.id.myaccount_follow_count);
        groupCountText = (TextView) rootView.findViewById(R.id.myaccount_fans_count);
        // diamondText is bound to the family name view, myaccount_family_name.
        diamondText = (TextView) rootView.findViewById(R.id.myaccount_family_name);
        medalLayout = (LinearLayout) rootView.findViewById(R.id.myaccount_gained_gifts);
        rewardLayout = (LinearLayout) rootView.findViewById(R.id.myaccount_sent_gifts);
        vestImage = (ImageView) rootView.findViewById(R.id.myaccount_vest);
        roleImage = (ImageView) rootView.findViewById(R.id.myaccount_role_label);
        expTrack = rootView.findViewById(R.id.myaccount_exp_track);
        expFill = rootView.findViewById(R.id.myaccount_exp_fill);
        expText = (TextView) rootView.findViewById(R.id.myaccount_exp);

        rootView.findViewById(R.id.myaccount_edit).setOnClickListener(new MyAccountProfileEditClickListener(this));
        rootView.findViewById(R.id.myaccount_settings).setOnClickListener(new MyAccountSettingsClickListener(this));
        // The follow row gets MyAccountFansClickListener and the fans row gets
        // MyAccountFollowClickListener; what each one opens is decided in that listener's own
        // code.
        rootView.findViewById(R.id.myaccount_follow_L).setOnClickListener(new MyAccountFansClickListener(this));
        rootView.findViewById(R.id.myaccount_fans_L).setOnClickListener(new MyAccountFollowClickListener(this));
        rootView.findViewById(R.id.myaccount_honor_L).setOnClickListener(new MyAccountHonorClickListener(this));
        rootView.findViewById(R.id.myaccount_achievement_L).setOnClickListener(new MyAccountAchievementClickListener(this));
        rootView.findViewById(R.id.myaccount_game_L).setOnClickListener(new MyAccountGameClickListener(this));
        rootView.findViewById(R.id.myaccount_gained_gifts_L).setOnClickListener(new MyAccountGainedGiftsClickListener(this));
        rootView.findViewById(R.id.myaccount_sent_gifts_L).setOnClickListener(new MyAccountSentGiftsClickListener(this));
    }

    /**
     * Each register call here has a matching unregister in unregisterEvents, so a new event needs
     * a line in both.
     */
    private void registerEvents() {
        EventManager.getInstance().register(EVENT_ACCOUNT_INFO, profileListener);
        EventManager.getInstance().register(EVENT_PHOTO, photoListener);
        EventManager.getInstance().register(EVENT_VEST, vestListener);
        EventManager.getInstance().register(EVENT_ROLE, roleListener);
        EventManager.getInstance().register(EVENT_MEDAL, medalListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister(EVENT_ACCOUNT_INFO, profileListener);
        EventManager.getInstance().unregister(EVENT_PHOTO, photoListener);
        EventManager.getInstance().unregister(EVENT_VEST, vestListener);
        EventManager.getInstance().unregister(EVENT_ROLE, roleListener);
        EventManager.getInstance().unregister(EVENT_MEDAL, medalListener);
    }

    /**
     * Shows the cached account at once; the account-updated event redraws it the same way.
     */
    private void showProfile() {
        // With no cached account, the views keep whatever the layout gives them.
        if (userInfo == null) {
            return;
        }
        // A null or empty URL shows the default avatar instead of starting a load; a loaded image
        // also uses it as its placeholder.
        if (!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
            ImageLoadHelper.displayThumbnail(userInfo.getHeadImgUrl(), avatarImage, R.drawable.mry_default_avatar);
        } else {
            avatarImage.setImageResource(R.drawable.mry_default_avatar);
        }
        nameText.setText(userInfo.getNickname());
        // The id is formatted into the fragment_account_detail_id string resource.
        accountIdText.setText(getString(R.string.fragment_account_detail_id, userInfo.getId()));
        if (TextUtils.isEmpty(userInfo.getSign())) {
            // A null or empty signature shows a fixed placeholder text instead.
            signatureText.setText("暂无个人说明");
        } else {
            signatureText.setText(userInfo.getSign());
        }
        levelInfoText.setText(LayoutHelper.formatUserInfo(userInfo));
        // For example, a current level of 5 shows "Lv5".
        showLevel(userInfo.getCurrentLevel());
        // The prestige bar needs the track's width, known only after layout.
        rootView.post(new MyAccountRefreshTask(this));
    }

    /**
     * Asks the servers for the counts and lists of the page; each callback fills its views.
     */
    private void loadData() {
        if (userInfo == null) {
            return;
        }
        // The same uid is used for all of the requests below, and each reply fills its views
        // through its own callback.
        int uid = userInfo.getUid();
        // Also reachable through loadRankInfoOf, so the callbacks can ask for it again.
        loadRankInfo();
        ServiceLocator2.get(ItemApi.class).fetchFamilyInfo(uid, new MyAccountFamilyCallback(this, this));
        ServiceLocator2.get(ConfigApi.class).fetchConfigValues(uid, new MyAccountGiftListCallback(this, this));
        ServiceLocator2.get(UserManager.class).fetchCount(uid, new MyAccountIntegerCallback(this, this));
    }

    /**
     * Asks for the account again with its exp, for the level and prestige.
     */
    private void loadRankInfo() {
        // Called from loadData and, through loadRankInfoOf, from other classes. The request passes
        // the constant 1, and its reply goes to MyAccountInfoCallback.
        ServiceLocator2.get(UserManager.class).requestUsersByUids(1, new MyAccountInfoCallback(this, this));
    }

    private void showLevel(int currentLevel) {
        // String.format with "Lv%d": a level of 12 gives "Lv12".
        levelLabel.setText(String.format("Lv%d", currentLevel));
    }

    /**
     * Fills the prestige bar: current exp over the exp needed for the next level. A target of 0
     * is the top level and draws the bar full.
     */
    private void refreshWishProgress() {
        // A width of 0 means the track has not been laid out yet, so nothing is drawn rather than
        // a bar sized from a zero width.
        if (userInfo == null || expTrack.getWidth() == 0) {
            return;
        }
        int target = userInfo.getNeedUpExp();
        // The full fill width is the track width minus 13dp, converted to pixels for the screen's
        // density.
        int full = expTrack.getWidth() - DensityUtil.dp2px(13f);
        if (target <= 0) {
            expText.setText("威望 " + userInfo.getCurrentExp());
            LayoutHelper.setViewWidth(expFill, full);
        } else {
            expText.setText(String.format("威望 %s/%s", userInfo.getCurrentExp(), target));
            // Multiplying by 1.0f first avoids integer division, which would give 0 for any exp
            // below the target. Example: 30 exp of a 120 target over a 400px usable width gives
            // 0.25, so the fill is 100px. Exp above the target is capped at 1, so the fill never
            // exceeds the usable width.
            float progress = Math.min(1f, userInfo.getCurrentExp() * 1.0f / target);
            // The cast drops the fraction, so the fill is rounded down to whole pixels.
            LayoutHelper.setViewWidth(expFill, (int) (progress * full));
        }
    }

    /**
     * The user's photos as banner pages; no photo hides the banner.
     */
    private void loadBanners() {
        // A null photo list is replaced by an empty one, so the banner is hidden instead of
        // failing.
        ArrayList<AnnouncementItem> photos = ServiceLocator2.get(UserManager.class).getPhotoList();
        List<RoomBanner> banners = ResponseParser2.toSimpleList(photos != null ? photos : new ArrayList<AnnouncementItem>());
        bannerLayout.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // setData runs even when the banner is hidden, so the banner always holds the current
        // list, even when it is empty.
        bannerLayout.setData(banners, new MyAccountBannerClickListener(this), 0);
    }

    /** The vest (badge) icon the user wears. */
    private void loadBadge() {
        // Hidden first; this method itself never makes it visible, which is left to
        // BadgeIconMap.setBadgeImage with the user's vest key.
        vestImage.setVisibility(View.GONE);
        BadgeIconMap.setBadgeImage(vestImage, ServiceLocator2.get(UserManager.class).getVestKey());
    }

    /** The role label icon of the user. */
    private void loadRoomList() {
        // Hidden first; this method never shows it itself, which is left to
        // BadgeImageHelper.displaySecondaryIcon with the user's role key.
        roleImage.setVisibility(View.GONE);
        BadgeImageHelper.displaySecondaryIcon(roleImage, ServiceLocator2.get(UserManager.class).getRoleKey());
    }

    /**
     * Reached from outside only through runDeferredOf.
     */
    private void openSettings() {
        SystemSetActivity.start(getActivity());
    }

    // Accessors used by the listener and callback classes.

    public static AccountInfo getUserInfo(MyAccountDetailFragment fragment) {
        // The static accessors take the fragment as a parameter and return its current field. View
        // fields are null until onCreateView has run.
        return fragment.userInfo;
    }

    public static void setUserInfo(MyAccountDetailFragment fragment, AccountInfo userInfo) {
        // A null account is ignored, so a reply without an account never clears the one on screen.
        if (userInfo != null) {
            fragment.userInfo = userInfo;
        }
    }

    public static int getLevel(MyAccountDetailFragment fragment) {
        return fragment.level;
    }

    public static void setLevel(MyAccountDetailFragment fragment, int level) {
        // Replaces the value outright; any adding, such as for a medal event, is done by the
        // caller.
        fragment.level = level;
    }

    public static TextView getLevelText(MyAccountDetailFragment fragment) {
        return fragment.levelText;
    }

    public static void showLevelOf(MyAccountDetailFragment fragment, int currentLevel) {
        // Uses the same "Lv" formatting as showProfile.
        fragment.showLevel(currentLevel);
    }

    public static VTBannerLayout getBannerLayout(MyAccountDetailFragment fragment) {
        return fragment.bannerLayout;
    }

    public static View getRootView(MyAccountDetailFragment fragment) {
        return fragment.rootView;
    }

    public static TextView getDiamondText(MyAccountDetailFragment fragment) {
        return fragment.diamondText;
    }

    public static LinearLayout getMedalLayout(MyAccountDetailFragment fragment) {
        return fragment.medalLayout;
    }

    public static LinearLayout getRewardLayout(MyAccountDetailFragment fragment) {
        return fragment.rewardLayout;
    }

    public static ImageView getAvatarImage(MyAccountDetailFragment fragment) {
        return fragment.avatarImage;
    }

    public static TextView getNameText(MyAccountDetailFragment fragment) {
        return fragment.nameText;
    }

    public static TextView getAccountIdText(MyAccountDetailFragment fragment) {
        return fragment.accountIdText;
    }

    public static TextView getSignatureText(MyAccountDetailFragment fragment) {
        return fragment.signatureText;
    }

    public static TextView getLevelInfoText(MyAccountDetailFragment fragment) {
        return fragment.levelInfoText;
    }

    public static TextView getFriendCountText(MyAccountDetailFragment fragment) {
        return fragment.friendCountText;
    }

    public static TextView getGroupCountText(MyAccountDetailFragment fragment) {
        return fragment.groupCountText;
    }

    public static void refreshWishProgressOf(MyAccountDetailFragment fragment) {
        // Draws nothing while no account is set or the track has no width yet.
        fragment.refreshWishProgress();
    }

    public static void loadRankInfoOf(MyAccountDetailFragment fragment) {
        // Each call starts another rank request.
        fragment.loadRankInfo();
    }

    public static void loadBannersOf(MyAccountDetailFragment fragment) {
        // Rebuilds the banner from UserManager's current photo list, hiding it when that list is
        // null or empty.
        fragment.loadBanners();
    }

    public static void loadBadgeOf(MyAccountDetailFragment fragment) {
        // Reads the vest key from UserManager again and hides the icon before it is set.
        fragment.loadBadge();
    }

    public static void loadRoomListOf(MyAccountDetailFragment fragment) {
        // Reads the role key from UserManager again and hides the role icon before it is set.
        fragment.loadRoomList();
    }

    public static void runDeferredOf(MyAccountDetailFragment fragment) {
        // Opens the system settings screen through openSettings.
        fragment.openSettings();
    }
}
