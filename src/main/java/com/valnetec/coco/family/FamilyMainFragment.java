/*
 * Shows one family's profile page: logo, name, member count, level and contribution bar, the
 * latest announcement, the family group, its rooms and its members, plus either join controls or
 * agree/refuse buttons for a pending invitation. start() puts the family uid and an optional
 * invitation into the arguments, and onCreate reads them back. onViewCreated then binds the views,
 * registers event listeners, shows locally cached family data when it belongs to that uid, and
 * asks ItemApi for fresh data. Listener and callback objects get the fragment instance and reach
 * its private state only through the static accessors. refreshViews first hides every conditional
 * section, then each update method re-shows only what fits a member, a manager, the owner or an
 * outsider.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.family.activity.FamilyEventsActivity;
import com.valnetec.coco.family.activity.FamilyGuardActivity;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;
import com.valnetec.coco.family.announcement.AnnouncementDetailActivity;
import com.valnetec.coco.family.announcement.AnnouncementListActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.NotifyingScrollView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.TitleLeftClickListener;
import unnamed.RoomClickListener;
import unnamed.GroupClickListener2;
import unnamed.MemberClickListener;
import unnamed.FamilyEventListener;
import unnamed.ScrollChangedListener;
import unnamed.MarkPostReadCallback;
import unnamed.FamilyBlessCallback;
import unnamed.FamilyInfoCallback;
import unnamed.FamilyBlessInfoCallback;
import unnamed.BlessResultCallback;
import unnamed.GuideLayoutListener;
import unnamed.FamilyRefreshListener;
import unnamed.FamilyJoinUtil;
import unnamed.FragmentLauncher;
import unnamed.DifferenceHandler;
import unnamed.NavigatorModule;
import unnamed.EmojiParser;
import unnamed.ImageLoadHelper;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ContactService;
import unnamed.ItemApi;
import unnamed.CartApi;
import unnamed.ServiceLocator2;
import unnamed.FamilyInfo;
import unnamed.GuildMember;
import unnamed.FamilyPostInfo;
import unnamed.FamilyRoomInfo;
import unnamed.InvitedMessageInfo;
import unnamed.AccountInfo;
import unnamed.TimeUtils;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.EventManager;
import unnamed.EventListener;

/**
 * Fragment displaying family main info
 */
public class FamilyMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serialises rebuilds of memberListLayout. updateMemberList can be reached directly from
     * refreshViews and through the static refreshMemberList, so the clear-then-add sequence must
     * not interleave.
     */
    private Object memberListLock = new Object();
    //background
    private ImageView backgroundImage;
    //logo
    private ImageView logoView;
    //family name
    private TextView familyNameText;
    //member count
    private TextView memberCountText;
    //family id
    private TextView familyIdText;
    //post title
    private TextView postTitleText;
    // Level
    private TextView levelValueText;
    private TextView levelLabelText;
    private GifImageView gifBanner;
    //post content
    private TextView postContentText;
    //summary
    private TextView summaryText;
    //unread message indicator
    private ImageView unreadDot;
    //post read status
    private TextView readStatusText;
    //post publish date
    private TextView postDateText;

    private ImageView groupLogo;

    private TextView groupNameText;

    private TextView groupMemberCountText;

    private LinearLayout memberListLayout;

    /**
     * Written only through the static setRequestType accessor by the helper classes.
     */
    private int requestType = 0;

    /**
     * Registered for the unread-system-message event in registerListeners and removed in
     * unregisterListeners; it gets this fragment so it can call the static accessors.
     */
    EventListener unreadMessageListener = new FamilyRefreshListener(this);
    /**
     * Shared by all four family event names (announcement list, family info, member list, medal
     * change), so one instance must be registered and unregistered under each name.
     */
    EventListener familyEventListener = new FamilyEventListener(this);

    /**
     * Uid of the family whose page is shown, read from the "key_uid" argument; every request and
     * every launched screen uses it.
     */
    private int userUid;
    /**
     * Current data behind every view. It can be null before the first response, and refreshViews
     * then leaves all conditional sections hidden.
     */
    private FamilyInfo familyInfo;
    private LinearLayout headerLayout;
    private ImageView levelBadge;
    private RelativeLayout progressContainer;
    private ImageView familyIconBackground;

    private View requestActionsView;
    private TextView handledStatusText;
    private TextView refuseButton;
    private TextView agreeButton;
    /**
     * Written only through setPendingAction by the helper classes.
     */
    private int pendingAction;
    private ImageView levelImage;
    private ImageView levelDecorImage;

    private ProgressBar contributionProgress;
    private ImageView progressIndicator;
    private View roomLayout;
    private TextView joinButton;
    private View joinLayout;
    private ViewGroup roomContainer;
    private CommonTitleBar titleBar;
    private NotifyingScrollView scrollView;
    private View headerView;
    private View announcementLayout;
    private View groupLayout;
    private View summaryLayout;
    private ImageView levelIconSmall;

    /**
     * Invitation passed through start(Context, int, InvitedMessageInfo). When it is null, a
     * non-member sees the join button; otherwise they see the agree/refuse controls or the handled
     * label.
     */
    private InvitedMessageInfo friendRequest;

    // Accessors used by the listener and callback classes
    public static int setRequestType(FamilyMainFragment fragment, int requestType) {
        // Returns the value it stores, so a caller can assign it and use it in one expression. The
        // other setters below follow the same pattern.
        fragment.requestType = requestType;
        return requestType;
    }

    public static CommonTitleBar getTitleBar(FamilyMainFragment fragment) {
        return fragment.titleBar;
    }

    public static FamilyInfo setFamilyInfo(FamilyMainFragment fragment, FamilyInfo familyInfo) {
        // Lets a callback replace the data; a redraw only happens when refresh or
        // refreshFamilyViews is called afterwards.
        fragment.familyInfo = familyInfo;
        return familyInfo;
    }

    public static int setPendingAction(FamilyMainFragment fragment, int pendingAction) {
        fragment.pendingAction = pendingAction;
        return pendingAction;
    }

    public static TextView getReadStatusText(FamilyMainFragment fragment) {
        return fragment.readStatusText;
    }

    public static void reloadFamilyInfo(FamilyMainFragment fragment) {
        // Same effect as refreshFamilyInfo below: both start a new asynchronous family-info
        // request for userUid.
        fragment.requestFamilyInfo();
    }

    public static void dismissLoading(FamilyMainFragment fragment) {
        // Ends the loading state that handleFriendRequest shows before replying to an invitation.
        fragment.hideLoading();
    }

    public static InvitedMessageInfo getFriendRequest(FamilyMainFragment fragment) {
        return fragment.friendRequest;
    }

    public static TextView getHandledStatusText(FamilyMainFragment fragment) {
        return fragment.handledStatusText;
    }

    public static View getRequestActionsView(FamilyMainFragment fragment) {
        return fragment.requestActionsView;
    }

    public static void refresh(FamilyMainFragment fragment) {
        // Same effect as refreshFamilyViews: redraws from the current familyInfo without any
        // network call.
        fragment.refreshViews();
    }

    public static FamilyInfo getFamilyInfo(FamilyMainFragment fragment) {
        return fragment.familyInfo;
    }

    public static void reloadBlessInfo(FamilyMainFragment fragment) {
        fragment.requestFamilyBlessInfo();
    }

    public static TextView getLevelLabelText(FamilyMainFragment fragment) {
        return fragment.levelLabelText;
    }

    public static TextView getLevelValueText(FamilyMainFragment fragment) {
        return fragment.levelValueText;
    }

    public static ImageView getFamilyIconBackground(FamilyMainFragment fragment) {
        return fragment.familyIconBackground;
    }

    public static GifImageView getGifBanner(FamilyMainFragment fragment) {
        return fragment.gifBanner;
    }

    public static ImageView getLevelBadge(FamilyMainFragment fragment) {
        return fragment.levelBadge;
    }

    public static void reloadBlessResult(FamilyMainFragment fragment) {
        fragment.requestBlessResult();
    }

    public static RelativeLayout getProgressContainer(FamilyMainFragment fragment) {
        return fragment.progressContainer;
    }

    public static LinearLayout getHeaderLayout(FamilyMainFragment fragment) {
        return fragment.headerLayout;
    }

    public static void refreshUnreadDot(FamilyMainFragment fragment) {
        // Re-reads the local message history and may only toggle the dot. It does not check
        // membership, unlike the path through refreshViews.
        fragment.updateUnreadDot();
    }

    public static void refreshFamilyInfo(FamilyMainFragment fragment) {
        fragment.requestFamilyInfo();
    }

    public static void refreshFamilyViews(FamilyMainFragment fragment) {
        fragment.refreshViews();
    }

    public static void refreshMemberList(FamilyMainFragment fragment) {
        // Rebuilds only the member rows. familyInfo must already be set, because updateMemberList
        // reads it without a null check.
        fragment.updateMemberList();
    }

    public static void start(Context context, int uid) {
        // The key "key_uid" must match what onCreate reads. No invitation is stored, so
        // friendRequest ends up null.
        Bundle bundle = new Bundle();
        bundle.putInt("key_uid", uid);
        new FragmentLauncher(context, FamilyMainFragment.class)
            .withArgs(bundle)
            .withExtendsFrom(2)
            .start();
    }

    public static void start(Context context, int uid, InvitedMessageInfo item) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_uid", uid);
        // Stored under "new_friend_request", which onCreate reads back with getParcelable. The
        // page then shows the agree/refuse controls to a non-member instead of the join button.
        bundle.putParcelable("new_friend_request", item);
        new FragmentLauncher(context, FamilyMainFragment.class)
            .withArgs(bundle)
            .withExtendsFrom(2)
            .start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be opened through one of the
        // start methods. Without "key_uid", getInt yields 0.
        userUid = getArguments().getInt("key_uid");
        // Null when the plain start(Context, int) overload was used.
        friendRequest = getArguments().getParcelable("new_friend_request");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.family_community_main_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the later steps can call refreshViews, which
        // dereferences the bound view fields.
        initViews();
        registerListeners();
        // Draws cached data at once, so the page is not blank while requestFamilyInfo waits for
        // the network.
        showCachedFamilyInfo();
        requestFamilyInfo();
    }

    private void showCachedFamilyInfo() {
        FamilyInfo realFamilyInfo = ServiceLocator2.getService(ItemApi.class).getMyFamilyInfo();
        // The cached object describes the account's own family. It is shown only when it is the
        // family being viewed; for example, viewing uid 42 while the cache holds uid 7 skips this
        // and waits for the request.
        if (realFamilyInfo != null && realFamilyInfo.getFamilyUid() == userUid) {
            familyInfo = realFamilyInfo;
            refreshViews();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are torn down keeps event listeners from redrawing views
        // that no longer exist.
        unregisterListeners();
        super.onDestroyView();
    }

    private void initViews() {
        // Seeds familyInfo with the account's own family before any request returns;
        // showCachedFamilyInfo then decides whether to draw it.
        familyInfo = ServiceLocator2.getService(ItemApi.class).getMyFamilyInfo();
        titleBar = (CommonTitleBar) findViewById(R.id.titleBar7);

        titleBar.setLeftImageResource(R.drawable.title_back_white);
        titleBar.setMiddleTitle("");
        titleBar.setLeftImageClickListener(new TitleLeftClickListener(this));
        titleBar.setTitleBackgroudColor(R.color.clear);
        // The title bar starts fully transparent over a clear background. The scroll listener
        // below receives the fragment and can reach the bar through getTitleBar.
        titleBar.setTitleAlpha(0);
        titleBar.setLeftImageAlpha(76);
        titleBar.setLeftDividerImageAlpha(0);

        scrollView = (NotifyingScrollView) findViewById(R.id.scrollView);
        scrollView.setOnScrollChangedListener(new ScrollChangedListener(this));

        // The header is inflated with titleBar as parent only to get correct layout params
        // (attachToRoot false), then installed as the bar's middle view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.family_details_header_layout, titleBar, false);
        titleBar.setMiddleView(headerView, true);
        headerView.findViewById(R.id.leftClickReagion).setOnClickListener(this);

        levelImage = (ImageView) findViewById(R.id.levelImage);
        levelDecorImage = (ImageView) findViewById(R.id.levelDecorImage);

        familyIconBackground = (ImageView) findViewById(R.id.familyIconBackground);
        familyIconBackground.setBackgroundResource(R.drawable.family_logo_border);

        gifBanner = (GifImageView) findViewById(R.id.banner);

        levelValueText = (TextView)findViewById(R.id.levelValueText);
        levelLabelText = (TextView)findViewById(R.id.levelLabelText);
        findViewById(R.id.announcementClickReagion).setOnClickListener(this);
        findViewById(R.id.group_member_layout).setOnClickListener(this);
        findViewById(R.id.RankLayout).setOnClickListener(this);
        findViewById(R.id.GuardLayout).setOnClickListener(this);
        findViewById(R.id.family_room_layout).setOnClickListener(this);


        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        levelBadge = (ImageView) findViewById(R.id.levelBadge);

        progressContainer = (RelativeLayout) findViewById(R.id.progressContainer);
        unreadDot = (ImageView)findViewById(R.id.unreadDot);
        readStatusText = (TextView)findViewById(R.id.readStatusText);

        announcementLayout = findViewById(R.id.announcementLayout);
        groupLayout = findViewById(R.id.groupLayout);
        roomLayout = findViewById(R.id.room_layout);
        summaryLayout = findViewById(R.id.summaryLayout);
        roomContainer = (LinearLayout)findViewById(R.id.room_container);
        joinLayout = findViewById(R.id.main_joinLoyout);
        joinButton = (TextView)findViewById(R.id.joinFamilyButton);

        // The announcement text area opens the post detail; see the read_it_img case in onClick.
        findViewById(R.id.read_it_img).setOnClickListener(this);

        backgroundImage = (ImageView)findViewById(R.id.background);
        logoView = (ImageView)findViewById(R.id.logo);
        logoView.setOnClickListener(this);
        familyNameText = (TextView)findViewById(R.id.familyNameText);
        memberCountText = (TextView)findViewById(R.id.memberCountText);
        familyIdText = (TextView)findViewById(R.id.familyIdText);
        postTitleText = (TextView)findViewById(R.id.postTitleText);
        postContentText = (TextView)findViewById(R.id.postContentText);
        summaryText = (TextView)findViewById(R.id.summaryText);
        postDateText = (TextView)findViewById(R.id.postDateText);
        groupLogo = (ImageView) findViewById(R.id.group_logo);

        groupNameText = (TextView) findViewById(R.id.group_name);
        groupMemberCountText = (TextView) findViewById(R.id.group_count);
        memberListLayout = (LinearLayout)findViewById(R.id.member_container);
        agreeButton = (TextView)findViewById(R.id.g_application_agree);
        refuseButton = (TextView)findViewById(R.id.g_application_refuse);
        requestActionsView = findViewById(R.id.g_application_layout);
        handledStatusText = (TextView)findViewById(R.id.g_application_handlestatus);

        contributionProgress = (ProgressBar) findViewById(R.id.contribution);
        levelIconSmall = (ImageView) findViewById(R.id.levelIconSmall);
        progressIndicator = (ImageView)findViewById(R.id.progressIndicator);
        // Opens the level screen; updateFamilyInfoViews makes this row invisible for non-members.
        findViewById(R.id.family_level_layout).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo:
                if(familyInfo != null)
                {
                }
                break;
            case R.id.announcementClickReagion:
                // Only members can open the announcement list; anyone else gets a toast instead.
                if (familyInfo != null && familyInfo.isInFamily()) {
                    AnnouncementListActivity.launch(getActivity(), userUid);
                } else {
                    ToastDialogUtil.showToast("加入家族后查看");
                }
                break;
            case R.id.group_member_layout:
                // The "normal" string is passed unchanged to FamilyMemberListActivity as the list
                // mode.
                FamilyMemberListActivity.start(getActivity(), "normal", userUid);
                break;
            case R.id.GuardLayout:
                FamilyGuardActivity.start(getActivity(), userUid);
                break;
            case R.id.RankLayout:
                FamilyEventsActivity.start(getActivity(), userUid);
                break;

            case R.id.LeftLayout:
                {
                    // Looks up the "url_family_introduce" string resource by name and falls back
                    // to an empty string if it is not found; the result goes to the navigator
                    // handler.
                    String url = StringUtils.getStringOrDefault(StringUtils.getStringResId("url_family_introduce"), "");
                    DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(getActivity(), url);
                }
                break;
            case R.id.RightLayout:
                // Inviting needs loaded data with a positive uid and a name. When current members
                // reach the maximum (for example 50/50), a toast is shown instead of the contacts
                // picker.
                if (familyInfo != null && familyInfo.getFamilyUid() > 0 && !TextUtils.isEmpty(familyInfo.getFamilyName())) {
                   if (familyInfo.getCurMemNum() >= familyInfo.getMaxMemNum()) {
                       ToastDialogUtil.showToast("家族已满员，无法邀请");

                    } else {
                       FamilyInviteContactsFragment.launch(getActivity());
                    }
                }
                break;
            case R.id.leftClickReagion:
                showMenu();
                break;
            case R.id.read_it_img:
                // The mark-read request is sent only when getHasRead() returns 1, the same value
                // for which updateFamilyInfoViews shows readStatusText. The detail screen opens
                // either way.
                FamilyPostInfo post = familyInfo.getFamilyPostInfo();
                if (post.getHasRead() == 1) {
                    ServiceLocator2.getService(ItemApi.class).markPostRead(familyInfo.getFamilyUid(), post.getId(), new MarkPostReadCallback(this, this));
                }
                if (familyInfo != null) {
                    AnnouncementDetailActivity.launch(getActivity(), familyInfo.getFamilyPostInfo());
                }
                break;
            case R.id.family_room_layout:
                FamilyManagerRoomFragment.start(getActivity());
                break;
            case R.id.family_level_layout:
                FamilyLevelFragment.start(getActivity(),userUid);
                break;
            case R.id.main_joinLoyout:
                // Reachable only while joinLayout has this fragment as its listener, which
                // updateFamilyInfoViews sets only when the family is not full.
                FamilyJoinUtil.requestJoin(getActivity(), userUid);
                break;
            case R.id.g_application_refuse:
                // Action code 2 goes to the refuse reply and 1 to the agree reply; the code is
                // forwarded unchanged to replyInvitation and to the callback.
                handleFriendRequest(2);
                break;
            case R.id.g_application_agree:
                handleFriendRequest(1);
                break;
            default:
                break;
        }
    }

    private void handleFriendRequest(int action) {
        // The loading state stays up until the callback calls dismissLoading. friendRequest is
        // non-null here, because the agree and refuse buttons get their listener only when an
        // invitation exists.
        showLoading("");
        ServiceLocator2.getService(ItemApi.class).replyInvitation(friendRequest.getG_uid(), friendRequest.getObj_uid(), action, new FamilyBlessCallback(this, this, action));
    }

    private void requestFamilyInfo() {
        // Asynchronous: the callback gets this fragment and applies the result through the static
        // accessors.
        ServiceLocator2.getService(ItemApi.class).requestFamilyInfo(userUid, new FamilyInfoCallback(this, this));
    }

    private void requestFamilyBlessInfo() {
        // Started only from the static reloadBlessInfo, not from the fragment's own lifecycle.
        ServiceLocator2.getService(ItemApi.class).requestBlessInfo(userUid, new FamilyBlessInfoCallback(this, this));
    }

    private void requestBlessResult() {
        // Started only from the static reloadBlessResult.
        ServiceLocator2.getService(ItemApi.class).requestBlessResult(userUid, new BlessResultCallback(this, this));
    }

    private void refreshViews() {
        // Resets the sections that only some viewers see. The update methods below re-show what
        // applies, so stale sections from an earlier state (for example after leaving the family)
        // do not linger.
        announcementLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        headerView.findViewById(R.id.leftClickReagion).setVisibility(View.GONE);
        joinLayout.setVisibility(View.GONE);
        requestActionsView.setVisibility(View.GONE);

        if (familyInfo != null) {
            // Header and join controls come first. The other updates each read familyInfo again
            // and make their own membership checks.
            updateFamilyInfoViews();
            updateMemberOnlyViews();
            updateMemberList();
            updateGroupInfo();
            updateRoomList();
            updateContributionProgress();
        }
    }

    private void updateMemberOnlyViews() {
        // Outsiders see neither the unread dot update nor the first-visit guide.
        if (!familyInfo.isInFamily()) {
            return;
        }
        updateUnreadDot();
        showPrayEnterGuide();
    }

    private void showPrayEnterGuide() {
        // A one-time guide keyed by the "family_pray_enter_group" preference. The flag is set
        // before the views are built, so the guide is shown at most once per stored preferences,
        // even if it never finishes laying out.
        if (!PreferenceStore.getInstance(CocoApplication.getInstance()).getBoolean("family_pray_enter_group")) {
            PreferenceStore.getInstance(CocoApplication.getInstance()).putBoolean("family_pray_enter_group", true);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView lottie = new TextView(getActivity());
            lottie.setBackgroundResource(R.drawable.pray_enter_lottie);
            // Both views start INVISIBLE and are added to the window's decor view so they can
            // overlay the whole screen. Their final placement is left to GuideLayoutListener,
            // which runs on the lottie view's global layout and gets both views plus the decor.
            lottie.setVisibility(View.INVISIBLE);
            lottie.setLayoutParams(params);

            TextView arrow = new TextView(getActivity());
            arrow.setBackgroundResource(R.drawable.pray_enter_arrow);
            arrow.setVisibility(View.INVISIBLE);
            arrow.setLayoutParams(params);

            ViewGroup decor = (ViewGroup)getActivity().getWindow().getDecorView();
            decor.addView(lottie);
            decor.addView(arrow);

            lottie.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this, lottie, arrow, decor));
        }
    }

    private void updateUnreadDot() {
        List<InvitedMessageInfo> list = ServiceLocator2.getService(CartApi.class).getCartHistory();
        // The dot is hidden first and shown only if some history entry is unread. For example, if
        // the second of three entries has has_read null, the dot becomes visible and the loop
        // stops there.
        unreadDot.setVisibility(View.GONE);
        if (list.size() > 0) {
            for (InvitedMessageInfo info : list) {
                // A null value counts as unread, and so does any string other than "has_read".
                if (info.getHas_read() == null || !info.getHas_read().equals("has_read")) {
                    unreadDot.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private void updateFamilyInfoViews() {
        // The same logo URL feeds both the small logo and the large background image.
        ImageLoadHelper.displayThumbnail(familyInfo.getLogo(), logoView, R.drawable.default_avatar);
        ImageLoadHelper.displayHeadImage(familyInfo.getLogo(), backgroundImage, R.drawable.default_avatar);
        updateLevelImages();
        familyNameText.setText(familyInfo.getFamilyName());
        // Current over maximum members, such as "12/50".
        memberCountText.setText(String.format("%d/%d", familyInfo.getCurMemNum(), familyInfo.getMaxMemNum()));
        familyIdText.setText("ID " + familyInfo.getFamilyId());

        if (familyInfo.isInFamily()) {
            announcementLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.family_level_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.levelIcon).setVisibility(View.VISIBLE);
            summaryLayout.setVisibility(View.GONE);
            headerView.findViewById(R.id.LeftLayout).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.LeftLayout).setOnClickListener(this);
            headerView.findViewById(R.id.leftClickReagion).setVisibility(View.VISIBLE);
            if (familyInfo.getFamilyPostInfo() != null) {
                postTitleText.setText(familyInfo.getFamilyPostInfo().getTitle());
                SpannableString recentPost = EmojiParser.getInstance().parse(getActivity(), familyInfo.getFamilyPostInfo().getContent());
                postContentText.setText(recentPost);
                String publishTimeStr = familyInfo.getFamilyPostInfo().getPublishTime();
                // Converts the server time "yyyy-MM-dd HH:mm:ss" to the shorter "yyyy.MM.dd" for
                // display.
                String dateStr = TimeUtils.formatTime(TimeUtils.parseTime(publishTimeStr, "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd");
                postDateText.setText(dateStr);
                if (familyInfo.getFamilyPostInfo().getHasRead() == 1) {
                    readStatusText.setVisibility(View.VISIBLE);
                } else {
                    readStatusText.setVisibility(View.GONE);
                }
            } else {
                // A member whose family has no post sees no announcement section at all.
                announcementLayout.setVisibility(View.GONE);
            }
            joinLayout.setVisibility(View.GONE);
            requestActionsView.setVisibility(View.GONE);
            handledStatusText.setVisibility(View.GONE);
        } else {
            if (friendRequest == null) {
                requestActionsView.setVisibility(View.GONE);
                handledStatusText.setVisibility(View.GONE);
                joinLayout.setVisibility(View.VISIBLE);

                // A full family gets a flat colour, the full-roster label and no click listener,
                // so tapping the layout does nothing. Otherwise the selector background and the
                // join label are restored, and the layout is clickable.
                if (familyInfo.getCurMemNum() >= familyInfo.getMaxMemNum()) {
                    this.joinButton.setBackgroundColor(getResources().getColor(R.color.letter_indexBar_color));
                    this.joinButton.setText("已满员");
                    joinLayout.setOnClickListener(null);
                } else {
                    this.joinButton.setBackground(getResources().getDrawable(R.drawable.family_join_btn_selector));
                    this.joinButton.setText("加入家族");
                    joinLayout.setOnClickListener(this);
                }

            } else {
                joinLayout.setVisibility(View.GONE);
                requestActionsView.setVisibility(View.GONE);
                // A has_agreed value of 3 shows the handled label in place of the buttons; any
                // other value shows agree/refuse and wires them to onClick.
                if (friendRequest.getHas_agreed() == 3) {
                    handledStatusText.setText("已处理");
                    handledStatusText.setVisibility(View.VISIBLE);
                } else {
                    handledStatusText.setVisibility(View.GONE);
                    requestActionsView.setVisibility(View.VISIBLE);
                    agreeButton.setOnClickListener(this);
                    refuseButton.setOnClickListener(this);
                }
            }
            announcementLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the level row keeps its space for outsiders while the
            // summary is shown.
            findViewById(R.id.family_level_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.levelIcon).setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);
            // Empty or null summaries get a fixed placeholder text.
            if (TextUtils.isEmpty(familyInfo.getSummary())) {
                summaryText.setText("这个家族的管理很懒，还没设置家族...");
            } else {
                summaryText.setText(familyInfo.getSummary());
            }
        }

        // Runs after both branches, so an account that already has a family never sees the join
        // button, even on another family's page.
        if (ServiceLocator2.getService(ItemApi.class).hasJoinedFamily()) {
            this.joinButton.setVisibility(View.GONE);
        }
        // The invite entry (RightLayout) shows only to members for whom isFamilyMangager() is
        // true.
        if (familyInfo.isInFamily() && familyInfo.isFamilyMangager()) {
            headerView.findViewById(R.id.RightLayout).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.RightLayout).setOnClickListener(this);
        } else {
            headerView.findViewById(R.id.RightLayout).setVisibility(View.GONE);
        }

        // Room management shows only when the current account uid equals the owner uid, and only
        // for members.
        if (familyInfo.isInFamily() && familyInfo.getOwnerUid() == ServiceLocator2.getService(UserManager.class).getAccountInfo().getUid()) {
            findViewById(R.id.family_room_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.family_room_layout).setVisibility(View.GONE);
        }
    }

    private void updateRoomList() {
        if (familyInfo.isInFamily()) {
            roomLayout.setVisibility(View.VISIBLE);
            if (familyInfo.getFamilyRoomInfoList() != null && familyInfo.getFamilyRoomInfoList().size() > 0) {
                // Cleared before refilling, so repeated refreshes do not stack duplicate rows.
                roomContainer.removeAllViews();
                roomContainer.setVisibility(View.VISIBLE);
                for (FamilyRoomInfo info : familyInfo.getFamilyRoomInfoList()) {
                    // Inflated without a parent, so layout params from the item root are not
                    // applied; addView gives the row the container's defaults.
                    View child = LayoutInflater.from(getActivity()).inflate(R.layout.room_item, null);
                    ImageView roomHead = (ImageView) child.findViewById(R.id.room_head);
                    TextView roomTitle = (TextView) child.findViewById(R.id.name);
                    TextView roomMemberCount = (TextView) child.findViewById(R.id.member_count);
                    ImageLoadHelper.displayThumbnail(info.getHeadUrl(), roomHead, R.drawable.default_family_room_head);
                    roomTitle.setText(info.getTitle());
                    // Concatenating with "" turns the int count into text; setText(int) would
                    // treat it as a resource id.
                    roomMemberCount.setText("" + info.getMemberNum());
                    child.setOnClickListener(new RoomClickListener(this, info));
                    roomContainer.addView(child);
                }
            } else {
                // A member whose family has no rooms still sees the room section, with its list
                // hidden.
                roomContainer.setVisibility(View.GONE);
            }
        } else {
            roomLayout.setVisibility(View.GONE);
        }

    }

    private void updateGroupInfo() {
        // Both a group and membership are needed. Otherwise groupLayout stays hidden from the
        // reset in refreshViews.
        if (familyInfo.getFamilyGroupInfo() != null && familyInfo.isInFamily()) {
            groupLayout.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayThumbnail(familyInfo.getFamilyGroupInfo().getLogo(), groupLogo, R.drawable.default_group_head);
            groupNameText.setText(familyInfo.getFamilyGroupInfo().getGroup_name());
            groupMemberCountText.setText("" + familyInfo.getFamilyGroupInfo().getCur_mem_num());
            groupLayout.setOnClickListener(new GroupClickListener2(this));
        }
    }

    private void updateMemberList() {
        if (familyInfo.getFamilyMemberInfoList() != null) {
            synchronized (memberListLock) {
                memberListLayout.removeAllViews();
                // Fetched once and shared by every row's click listener, instead of once per
                // member.
                AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
                for (GuildMember member : familyInfo.getFamilyMemberInfoList()) {
                    View child = LayoutInflater.from(getActivity()).inflate(R.layout.family_member_item_layout, null);
                    ImageView memberHead = (ImageView) child.findViewById(R.id.family_member_item_head_image);
                    ImageView memberTitle = (ImageView) child.findViewById(R.id.family_member_item_title_image);
                    TextView memberNicknameText = (TextView) child.findViewById(R.id.family_member_item_nickname_text);
                    // Status 1 or 3 takes priority over the member's title: 1 shows the refuse
                    // icon and 3 the normal one.
                    if (member.getMemStatus() == 1 || member.getMemStatus() == 3) {
                        switch (member.getMemStatus()) {
                            case 1:
                                memberTitle.setImageResource(R.drawable.family_member_refuse_icon);
                                break;
                            case 3:
                                memberTitle.setImageResource(R.drawable.family_member_normal_icon);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Titles 0 to 4 each map to one role icon. Any other title leaves the
                        // image from the item layout.
                        switch (member.getTitle()) {
                            case 0:
                                memberTitle.setImageResource(R.drawable.family_member_member_icon);
                                break;
                            case 1:
                                memberTitle.setImageResource(R.drawable.family_member_organizer_manage_icon);
                                break;
                            case 2:
                                memberTitle.setImageResource(R.drawable.family_member_president_icon);
                                break;
                            case 3:
                                memberTitle.setImageResource(R.drawable.family_member_vice_president_icon);
                                break;
                            case 4:
                                memberTitle.setImageResource(R.drawable.family_member_manage_icon);
                                break;
                            default:
                                break;
                        }
                    }

                    // The display name comes from ContactService, given both the member uid and
                    // the server nickname.
                    memberNicknameText.setText(ServiceLocator2.getService(ContactService.class).getDisplayName(member.getMemberUid(), member.getNickName()));
                    ImageLoadHelper.displayThumbnail(member.getHeadImgUrl(), memberHead, R.drawable.default_family_room_head);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Zero margins on all sides, so member rows sit edge to edge in the row
                    // container.
                    layoutParams.setMargins(0, 0, 0, 0);
                    child.setLayoutParams(layoutParams);
                    child.setOnClickListener(new MemberClickListener(this, accountInfo,member));
                    memberListLayout.addView(child);
                }
            }
        }
    }

    private void updateLevelImages() {
        // Levels 1 to 5 each set a matching trio of images. Any other level leaves whatever images
        // were shown before.
        switch (familyInfo.getLevel()) {
            case 1:
                levelImage.setImageResource(R.drawable.family_level_wooden_icon);
                levelIconSmall.setImageResource(R.drawable.x1);
                levelDecorImage.setImageResource(R.drawable.family_level_normal_wooden_color);
                break;
            case 2:
                levelImage.setImageResource(R.drawable.family_level_copper_icon);
                levelIconSmall.setImageResource(R.drawable.x2);
                levelDecorImage.setImageResource(R.drawable.family_level_normal_copper_color);
                break;
            case 3:
                levelImage.setImageResource(R.drawable.family_level_silver_icon);
                levelIconSmall.setImageResource(R.drawable.x3);
                levelDecorImage.setImageResource(R.drawable.family_level_normal_silver_color);
                break;
            case 4:
                levelImage.setImageResource(R.drawable.family_level_gold_icon);
                levelIconSmall.setImageResource(R.drawable.x4);
                levelDecorImage.setImageResource(R.drawable.family_level_normal_gold_color);
                break;
            case 5:
                levelImage.setImageResource(R.drawable.family_level_diamond_icon);
                levelIconSmall.setImageResource(R.drawable.x5);
                levelDecorImage.setImageResource(R.drawable.family_level_normal_diamond_color);
                break;
            default:
                break;
        }
    }

    private void updateContributionProgress() {
        // Level 5 uses a max of 1 with progress 1 to draw a full bar. Other levels show
        // contribution against the amount needed for the next level.
        if (familyInfo.getLevel() == 5) {
            contributionProgress.setMax(1);
            contributionProgress.setProgress(1);
        } else {
            contributionProgress.setMax(familyInfo.getNextLvContribution());
            contributionProgress.setProgress(familyInfo.getContribution());
        }

        // The indicator's left margin is the bar width (screen width minus 42dp in pixels) times
        // the contribution ratio. For example, 954px of width at 300/1000 gives 286.2, which is
        // cut to 286px. The float cast avoids integer division, which would make every ratio below
        // 1 zero. This step runs for every level, including 5.
        float progressW = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(42.0F)) * ((float)familyInfo.getContribution() / familyInfo.getNextLvContribution());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int)progressW, 0, 0, 0);
        progressIndicator.setLayoutParams(params);
    }

    private void registerListeners() {
        // These event-name strings must match the unregister calls exactly, or listeners would
        // stay registered after the view is destroyed.
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", familyEventListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyEventListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_MEMBER_LIST_UPDATE", familyEventListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE", familyEventListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", unreadMessageListener);
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", familyEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", familyEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_MEMBER_LIST_UPDATE", familyEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE", familyEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", unreadMessageListener);
    }

    private void showMenu() {
        // A new menu is created on each tap of the header's left area.
        FamilyMenuPop menu = new FamilyMenuPop();
        menu.show(getActivity());
    }
}
