/*
 * Shows a contact's profile page: avatar, name, level and prestige bar, signature, photo banner,
 * badge icons and a bottom action menu. loadArguments in onCreate reads the contact id and source
 * details and takes a cached ContactInfo from ContactService. onCreateView then binds the views,
 * registers two event listeners and starts several asynchronous requests, each with a callback
 * object constructed with this fragment. The public static methods at the bottom give those
 * objects access to private fields and methods such as refreshContactInfo and refreshMenu. Event
 * listeners are removed in onDestroyView, and the banner auto-scrolls only between onResume and
 * onPause.
 */
package com.valnetec.coco.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.LinearLayoutListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContactListAdapter;
import unnamed.AnnouncementItem;
import unnamed.ContactDetailTapListener;
import unnamed.ContactDetailRefreshRunnable;
import unnamed.FollowToggleListener;
import unnamed.ContactDetailLevelCallback;
import unnamed.GiftListCallback;
import unnamed.RemarkCallback;
import unnamed.CountCallback;
import unnamed.ApplyFriendCallback;
import unnamed.StatsCallback;
import unnamed.ContactInfoCallback3;
import unnamed.FamilyInfoCallback2;
import unnamed.ContactDetailShowListener;
import unnamed.CoinsEventListener;
import unnamed.SortByCountComparator;
import unnamed.ContactDetailOpenListener;
import unnamed.GiftButtonClickListener;
import unnamed.CopyIdClickListener;
import unnamed.SkillLaunchClickListener;
import unnamed.AddFriendClickListener4;
import unnamed.BannerClickListener;
import unnamed.ContactMenuPopup;
import unnamed.SetRemarkCallback;
import unnamed.FollowListClickListener;
import unnamed.UnblockCallback;
import unnamed.DeleteContactClickListener;
import unnamed.ContactActionClickListener;
import unnamed.DeleteContactCallback;
import unnamed.RemarkUpdateCallback;
import unnamed.ContactRefreshListener2;
import unnamed.ContactEventListener;
import unnamed.FansListClickListener;
import unnamed.HonorClickListener;
import unnamed.GameDetailClickListener;
import unnamed.GainedGiftsClickListener;
import unnamed.SentGiftsClickListener;
import unnamed.AchievementClickListener;
import unnamed.MenuItem2;
import unnamed.ContactChangeListener;
import unnamed.CenterCropImageFactory;
import unnamed.BannerClickListener2;
import unnamed.LayoutHelper;
import unnamed.ImageLoadHelper;
import unnamed.BadgeImageHelper;
import unnamed.ToastDialogUtil;
import unnamed.BadgeIconMap;
import unnamed.UserManager;
import unnamed.SkillService;
import unnamed.ContactService;
import unnamed.ItemApi;
import unnamed.ReportApi;
import unnamed.ConfigApi;
import unnamed.ResultCallback3;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.ContactEvent2;
import unnamed.ContactInfo;
import unnamed.UserMedalInfo;
import unnamed.RoomBanner;
import unnamed.ResponseParser2;
import unnamed.DensityUtil;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.SortTask;

public class ContactDetailFragment extends BaseFragment {
    /**
     * Banner rotation interval handed to bannerLayout.setTime in initViews; 3 * 1000 gives 3000.
     */
    private static final int AUTO_WHEEL_TIME = 3 * 1000;

    /**
     * Set from ServiceLocator2 in loadArguments, so it stays null until onCreate has run;
     * loadStatistics and getContactManager depend on it.
     */
    private ContactService contactManager;

    private CommonTitleBar titleBar;
    private VTBannerLayout bannerLayout;
    private TextView followButton;
    private View followRow;
    private TextView followLabel;
    private View blacklistRow;
    private TextView blacklistLabel;

    private View moreRow;
    private TextView moreText;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView idView;
    private TextView levelView;
    private TextView levelLabel;

    private View expTrack;
    private View expFill;
    private TextView expText;
    private TextView signatureView;
    private ImageView vestView;
    private ImageView roleLabelView;

    private TextView genderCityView;
    private TextView infoView;
    private RelativeLayout remarkRow;
    private LinearLayout friendRow;
    private LinearLayout albumRow;
    private View loadingView;

    private LinearLayoutListView listView;
    private ContactListAdapter listAdapter;
    private LinearLayout menuContainer;

    /**
     * contactId, sourceType and sourceId fall back to -1 when the argument is absent, and
     * sourceName may be null; all are set once in loadArguments and read by the request methods
     * and openChat.
     */
    private int contactId;
    private int sourceType;
    private int sourceId;
    private String sourceName;

    /**
     * Written and read only through setRequestCount and getRequestCount; nothing else in this
     * class uses it.
     */
    private int requestCount;
    /**
     * First read from the ContactService cache in loadArguments and replaced through setContact.
     * updateContactInfo checks it for null, but updateLevel, updateNickname, refreshBanner and
     * confirmDeleteFriend dereference it directly, so it must be set before they run.
     */
    private ContactInfo contact;

    private View.OnClickListener followClickListener;

    /**
     * Entries currently offered in the bottom menu; the list is re-sorted in place by rebuildMenu
     * each time it draws. It starts with the message and gift entries added in onCreate.
     */
    private final ArrayList<MenuItem2> menuItems;
    private View.OnClickListener openClickListener;
    private View.OnClickListener giftClickListener;
    private View.OnClickListener roomClickListener;
    private View.OnClickListener dynamicClickListener;
    private View.OnClickListener addFriendClickListener;

    /**
     * Each of the five possible entries is built once, so contains and remove in addMenuItem and
     * removeMenuItem find the same instance every time; their last constructor argument runs from
     * 0 to 4 in declaration order.
     */
    private final MenuItem2 messageItem;
    private final MenuItem2 giftItem;
    private final MenuItem2 roomItem;
    private final MenuItem2 dynamicItem;
    private final MenuItem2 addFriendItem;

    private ContactChangeListener contactListener;
    private BannerClickListener2 photoListener;
    private ResultCallback3<Integer> friendStateListener;
    private EventListener<ContactEvent2> contactEventListener;

    /**
     * Registered for the medal-complete topic in registerEvents; unlike the other listener fields
     * it is protected rather than private.
     */
    protected EventListener<SortTask<UserMedalInfo>> medalListener;

    private Comparator<MenuItem2> menuComparator;

    /**
     * Every listener and callback is created here, before any view exists, and each receives this
     * fragment. The click listeners are assigned before the MenuItem2 lines because each item
     * stores its listener at construction; building an item first would store null.
     */
    public ContactDetailFragment() {
        super();
        followClickListener = new FollowToggleListener(this);
        medalListener = new CoinsEventListener(this);
        menuItems = new ArrayList();
        menuComparator = new SortByCountComparator(this);
        openClickListener = new ContactDetailOpenListener(this);
        giftClickListener = new GiftButtonClickListener(this);
        roomClickListener = new CopyIdClickListener(this);
        dynamicClickListener = new SkillLaunchClickListener(this);
        addFriendClickListener = new AddFriendClickListener4(this);
        messageItem = new MenuItem2(2130839059, "发消息", this.openClickListener, 0);
        giftItem = new MenuItem2(2130839057, "送礼", this.giftClickListener, 1);
        roomItem = new MenuItem2(2130839058, "房间", this.roomClickListener, 2);
        dynamicItem = new MenuItem2(2130839052, "动Ta", this.dynamicClickListener, 3);
        addFriendItem = new MenuItem2(2130838803, "加好友", this.addFriendClickListener, 4);
        photoListener = new BannerClickListener(this);
        friendStateListener = new DeleteContactCallback(this, this);
        contactListener = new ContactRefreshListener2(this);
        contactEventListener = new ContactEventListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only messaging and gifts are shown by default. updateContactInfo adds or removes
        // add-friend later, and the room and dynamic entries are reachable only through
        // getRoomItem and getDynamicItem.
        menuItems.add(messageItem);
        menuItems.add(giftItem);
        // Must run before onCreateView, because every request started there reads contactId, and
        // loadStatistics also needs contactManager.
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(layoutInflater, container, bundle);
        // rootView is the inherited field read by initViews and returned by getRootView, so it has
        // to be assigned before initViews runs.
        rootView = layoutInflater.inflate(2130903938, container, false);
        // Views are bound before events are registered and requests are sent, so listeners and
        // callbacks never see unassigned view fields.
        initViews();
        registerEvents();
        subscribeFollowState();
        // Each request below passes contactId and a callback constructed with this fragment;
        // nothing here orders their replies.
        loadStatistics();
        loadContactInfo();
        subscribeFriendState();
        subscribeFriendList();
        subscribeRelations();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation runs only while the page is resumed; onPause stops it.
        bannerLayout.scheduleAutoWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerLayout.stopAutoWheel();
    }

    /**
     * Looks up the views, attaches click listeners and sets initial states, then posts a runnable
     * on expFill so work that needs measured widths runs after layout.
     */
    private void initViews() {
        titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new ContactDetailTapListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("更多");
        titleBar.setRightTvClickListener(new ContactDetailShowListener(this));
        bannerLayout = (VTBannerLayout) findViewById2(R.id.v_contact_detail_banner);
        bannerLayout.setTime(AUTO_WHEEL_TIME);
        bannerLayout.setIndicatorGravityCenter();
        bannerLayout.setImageFactory(new CenterCropImageFactory());
        followButton = (TextView) findViewById2(R.id.tv_contact_detail_follow_button);
        // The follow button is drawn from ReportApi's current answer before any follow request has
        // returned; updateFollowButton reads it synchronously.
        followButton.setVisibility(View.VISIBLE);
        followButton.setOnClickListener(followClickListener);
        updateFollowButton();
        followRow = findViewById2(R.id.ll_contact_detail_follow);
        followLabel = (TextView) findViewById2(R.id.tv_contact_detail_follow);
        followRow.setOnClickListener(new FollowListClickListener(this));
        blacklistRow = findViewById2(R.id.ll_contact_detail_fans);
        blacklistLabel = (TextView) findViewById2(R.id.tv_contact_detail_fans);
        blacklistRow.setOnClickListener(new FansListClickListener(this));
        moreRow = findViewById2(R.id.rl_contact_detail_honor);
        moreText = (TextView) findViewById2(R.id.tv_contact_detail_honor_badge);
        moreRow.setOnClickListener(new HonorClickListener(this));
        avatarView = (ImageView) rootView.findViewById(R.id.iv_contact_detail_avatar);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_contact_detail_nickname);
        idView = (TextView) rootView.findViewById(R.id.tv_contact_detail_center_id);
        levelView = (TextView) rootView.findViewById(R.id.tv_contact_detail_center_level);
        levelLabel = (TextView) findViewById2(R.id.tv_contact_detail_center_level);
        expTrack = findViewById2(R.id.fl_contact_detail_exp_bar);
        expFill = findViewById2(R.id.v_contact_detail_exp);
        expText = (TextView) findViewById2(R.id.tv_contact_detail_exp);
        signatureView = (TextView) rootView.findViewById(R.id.tv_contact_detail_signature);
        genderCityView = (TextView) findViewById2(R.id.tv_contact_detail_gender_city);
        remarkRow = (RelativeLayout) findViewById2(R.id.rl_contact_detail_remark);
        remarkRow.setOnClickListener(new GameDetailClickListener(this));
        friendRow = (LinearLayout) findViewById2(R.id.ll_contact_detail_friend_group);
        View object = findViewById2(R.id.ll_contact_detail_friend_label);
        object.setOnClickListener(new GainedGiftsClickListener(this));
        albumRow = (LinearLayout) findViewById2(R.id.ll_contact_detail_photo_group);
        object = findViewById2(R.id.ll_contact_detail_album_label);
        object.setOnClickListener(new SentGiftsClickListener(this));
        loadingView = findViewById2(R.id.v_contact_detail_loading);
        // Starts hidden; getLoadingView exposes it to other classes.
        loadingView.setVisibility(View.GONE);
        listView = (LinearLayoutListView) findViewById2(R.id.lv_contact_detail);
        // The adapter is created empty and is exposed through getListAdapter; this class never
        // fills it.
        listAdapter = new ContactListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        menuContainer = (LinearLayout) findViewById2(R.id.ll_contact_detail_menu_container);
        findViewById2(R.id.rl_contact_detail_achievement).setOnClickListener(new AchievementClickListener(this));
        vestView = (ImageView) rootView.findViewById(R.id.iv_contact_detail_center_vest);
        roleLabelView = (ImageView) rootView.findViewById(R.id.iv_contact_detail_center_role_label);

        // The exp bar width is only known after layout
        expFill.post(new ContactDetailRefreshRunnable(this));
        infoView = (TextView) rootView.findViewById(R.id.tv_contact_detail_center_info);
    }

    /**
     * Switches the follow button between its followed and not-followed text, colour and background
     * according to ReportApi.isReportReady(contactId). The boolean stored as a tag under the
     * button's own id records which state was drawn, so it can be read back from the view later.
     */
    private void updateFollowButton() {
        if (ServiceLocator2.get(ReportApi.class).isReportReady(contactId)) {
            followButton.setText("已关注");
            followButton.setTextColor(getResources().getColor(2131362015));
            followButton.setBackgroundResource(2130837710);
            followButton.setTag(followButton.getId(), true);
        } else {
            followButton.setText("+关注");
            followButton.setTextColor(getResources().getColor(2131361969));
            followButton.setBackgroundResource(2130837708);
            followButton.setTag(followButton.getId(), false);
        }
    }

    private void subscribeFollowState() {
        ServiceLocator2.get(ReportApi.class).fetchReportSummary(contactId, new StatsCallback(this, this));
    }

    /**
     * Sends two requests: a one-element id list to contactManager.fetchContacts, and a family-info
     * fetch from ItemApi, each with its own callback.
     */
    private void loadStatistics() {
        List<Integer> contactIds = new ArrayList<>();
        contactIds.add(contactId);
        contactManager.fetchContacts(contactIds, 1, 1, new ContactInfoCallback3(this, this));
        ServiceLocator2.get(ItemApi.class).fetchFamilyInfo(contactId, new FamilyInfoCallback2(this, this));
    }

    private void loadContactInfo() {
        ServiceLocator2.get(SkillService.class).fetchInfo(contactId, null, new ContactDetailLevelCallback(this, this));
    }

    /**
     * Sets the level text and sizes the prestige fill from expTrack's current width, so before
     * layout the track width is 0 and the fill gets no width. A threshold of 0 takes the first
     * branch, which avoids dividing by it and draws the fill as the track width less 13dp.
     */
    private void updateLevel() {
        levelLabel.setText("LV" + contact.getLevel());
        if (contact.getmLvlUpExp() == 0) {
            expText.setText("威望 " + contact.getExpValue());
            int exp = expTrack.getWidth() - DensityUtil.dp2px(13f);
            LayoutHelper.setViewWidth(expFill, exp);
        } else {
            expText.setText(String.format("威望 %s/%s", contact.getExpValue(), contact.getmLvlUpExp()));
            // Multiplying by 1.0f makes the division floating point, so a value below the
            // threshold gives a fraction instead of 0; for example 30 of 120 on a 400 px track
            // gives 0.25 * 400 = 100 px.
            float progress = contact.getExpValue() * 1.0f / contact.getmLvlUpExp();
            float exp = progress * expTrack.getWidth();
            // The cast truncates, so 99.9 px becomes 99.
            LayoutHelper.setViewWidth(expFill, (int) exp);
        }
    }

    /**
     * Shows a blocking loading dialog first and sends the friend request with the source type and
     * source name taken from the arguments; ApplyFriendCallback receives the result.
     */
    private void addFriend(String message) {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", getActivity());
        ServiceLocator2.get(ContactService.class).applyFriend(contactId, message, sourceType, 0, sourceName,
                new ApplyFriendCallback(this, this));
    }

    private void subscribeFriendState() {
        ServiceLocator2.get(ConfigApi.class).fetchConfigValues(contactId, new GiftListCallback(this, this));
    }

    private void subscribeFriendList() {
        ServiceLocator2.get(MainApi.class).fetchRemark(contactId, new RemarkCallback(this, this));
    }

    private void subscribeRelations() {
        ServiceLocator2.get(UserManager.class).fetchCount(contactId, new CountCallback(this, this));
    }

    /**
     * Redraws everything derived from contact. With a null contact only the two badge methods run,
     * and they just hide their icons. Add-friend is removed when friendType is 1 and added
     * otherwise, and the menu is rebuilt afterwards so the change shows on screen.
     */
    private void updateContactInfo() {
        if (contact != null) {
            levelView.setText(String.format("Lv%d", contact.getLevel()));
            // An empty or null head image URL falls back to the default head icon instead of
            // starting a load.
            if (!TextUtils.isEmpty(contact.getHeadImgUrl())) {
                ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), avatarView,
                        ImageLoadHelper.getHeadIcon(2130838347));
            } else {
                avatarView.setImageResource(ImageLoadHelper.getHeadIcon(2130838347));
            }
            updateNickname();
            idView.setText(getString(2131035163, contact.getId()));
            updateLevel();
            if (TextUtils.isEmpty(contact.getSignature())) {
                signatureView.setText("暂无个人说明");
            } else {
                signatureView.setText(contact.getSignature());
            }
            genderCityView.setText(LayoutHelper.formatGenderAndText(contact.getGender(), contact.getCity()));
            if (contact.getFriendType() == 1) {
                removeMenuItem(addFriendItem);
            } else {
                addMenuItem(addFriendItem);
            }
            rebuildMenu();
        }
        loadVestIcon();
        loadRoleIcon();
    }

    /**
     * A non-empty remark wins over the nickname, and the chosen name also goes into the title bar
     * with a suffix; contact must not be null here.
     */
    private void updateNickname() {
        String nickname;
        if (TextUtils.isEmpty(contact.getRemark())) {
            nickname = contact.getNickname();
        } else {
            nickname = contact.getRemark();
        }
        nicknameView.setText(nickname);
        titleBar.setMiddleTitle(nickname + "的主页");
    }

    /**
     * getArguments must not be null, since every key is read from it. A missing contact id gives
     * -1, and that value is still passed to getContact and to every later request.
     */
    private void loadArguments() {
        contactId = getArguments().getInt("EXTRA_CONTACT_ID", -1);
        sourceType = getArguments().getInt("SOURCE", -1);
        sourceId = getArguments().getInt("SOURCE_ID", -1);
        sourceName = getArguments().getString("SOURCE_NAME");
        contactManager = ServiceLocator2.get(ContactService.class);
        contact = contactManager.getContact(contactId);
    }

    /**
     * Removes all child views and inflates a fresh view for each entry after sorting menuItems
     * with menuComparator, so repeated calls never duplicate views. The container is hidden when
     * no entry is left.
     */
    private void rebuildMenu() {
        menuContainer.removeAllViews();
        Collections.sort(menuItems, menuComparator);
        for (MenuItem2 menuItem : menuItems) {
            View menuItemView = createMenuItemView(getActivity(), menuItem);
            menuContainer.addView(menuItemView);
        }

        if (menuContainer.getChildCount() == 0) {
            menuContainer.setVisibility(View.GONE);
        } else {
            menuContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips an entry that is already present, so repeated updateContactInfo calls add the
     * add-friend entry at most once.
     */
    private void addMenuItem(MenuItem2 menuItem) {
        if (!menuItems.contains(menuItem)) {
            menuItems.add(menuItem);
        }
    }

    /**
     * Returns whether the entry was present; removing an absent entry changes nothing and returns
     * false.
     */
    private boolean removeMenuItem(MenuItem2 menuItem) {
        return menuItems.remove(menuItem);
    }

    /**
     * Static, so it depends only on its arguments. Each call inflates a new view with no parent
     * and copies the item's click listener, icon and label onto it.
     */
    private static View createMenuItemView(Context context, MenuItem2 menuItem) {
        View view = View.inflate(context, 2130903785, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_bottom_menu_icon);
        TextView labelView = (TextView) view.findViewById(R.id.tv_bottom_menu_label);
        view.setOnClickListener(menuItem.clickListener);
        iconView.setImageResource(menuItem.iconRes);
        labelView.setText(menuItem.label);
        return view;
    }

    /**
     * Parses the contact's photo JSON into banner entries. setData runs even when the list is
     * empty, after the banner has been hidden, so the banner's data always follows the latest
     * contact.
     */
    private void refreshBanner() {
        ArrayList<AnnouncementItem> urlList = ResponseParser2.parseUrlList(contact.getmPhotoJson());
        List<RoomBanner> roomBanners = ResponseParser2.toSimpleList(urlList);
        if (roomBanners.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        bannerLayout.setData(roomBanners, photoListener, 0);
    }

    private void showShareDialog() {
        new ContactMenuPopup(this).show(getActivity());
    }

    /**
     * The loading text is shown here, and nothing in this method closes it; hideLoadingDialog and
     * the similar accessors let other classes close it.
     */
    private void addToBlacklist() {
        showLoading("正在设置,请稍候…");
        ServiceLocator2.get(ContactService.class).addToBlacklist(contactId, new SetRemarkCallback(this, this));
    }

    private void removeFromBlacklist() {
        showLoading("正在解除，请稍候…");
        ServiceLocator2.get(ContactService.class).removeFromBlacklist(contactId, new UnblockCallback(this, this));
    }

    /**
     * Public so other classes can call it; the message is formatted with contact.getShowName, so
     * contact must be set.
     */
    public void confirmDeleteFriend() {
        ToastDialogUtil.showActionDialog(getActivity(), "删除好友",
                getString(2131034465, contact.getShowName()), new DeleteContactClickListener(this));
    }

    public void confirmAddToBlacklist() {
        ToastDialogUtil.showActionDialog(getActivity(), "提示", "加入黑名单后，你将不会收到对方的任何信息",
                new ContactActionClickListener(this));
    }

    /**
     * Packs sourceType, sourceId and sourceName into JSON for the chat screen. With org.json,
     * putting a null sourceName removes the key rather than storing null. After the chat starts,
     * this page leaves through popBackOrFinish.
     */
    private void openChat() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceType", sourceType);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("sourceName", sourceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SingletonChatActivity.startChatWithSource(getActivity(), contactId, jsonObject.toString());
        popBackOrFinish();
    }

    private void updateRemark(String remark) {
        ToastDialogUtil.showLoadingWithText("修改中…", getActivity());
        ServiceLocator2.get(ContactService.class).updateRemark(contactId, remark, new RemarkUpdateCallback(this, this));
    }

    // ========================================== Lifecycle ===============================================

    @Override
    public void onDestroyView() {
        // Hands this fragment to ServiceLocator2.release and removes the event listeners before
        // the base class tears down the view.
        ServiceLocator2.release(this);
        unregisterEvents();
        super.onDestroyView();
    }

    // ========================================== Event ===============================================

    private void registerEvents() {
        // The topic strings and listener instances must match those in unregisterEvents exactly,
        // or the listeners stay registered after onDestroyView.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactEventListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactEventListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalListener);
    }

    /**
     * The icon is hidden first, so a null contact leaves it hidden; otherwise the view and the
     * vest key are handed to BadgeIconMap.setBadgeImage.
     */
    private void loadVestIcon() {
        vestView.setVisibility(View.GONE);
        if (contact != null) {
            String vestKey = contact.getVestKey();
            BadgeIconMap.setBadgeImage(vestView, vestKey);
        }
    }

    /**
     * Follows the same hide-first pattern as loadVestIcon, using the role label key and
     * BadgeImageHelper.
     */
    private void loadRoleIcon() {
        roleLabelView.setVisibility(View.GONE);
        if (contact != null) {
            String roleKey = contact.getRoleLableKey();
            BadgeImageHelper.displaySecondaryIcon(roleLabelView, roleKey);
        }
    }

    // Accessors used by the listener and callback classes

    public static void hideLoadingDialog(ContactDetailFragment fragment) {
        // hideLoadingDialog, dismissLoadingDialog and closeLoadingDialog all do the same thing:
        // each calls hideLoading.
        fragment.hideLoading();
    }

    public static void dismissLoadingDialog(ContactDetailFragment fragment) {
        fragment.hideLoading();
    }

    public static ResultCallback3<Integer> getFriendStateListener(ContactDetailFragment fragment) {
        return fragment.friendStateListener;
    }

    public static ContactService getContactManager(ContactDetailFragment fragment) {
        return fragment.contactManager;
    }

    public static void startAddToBlacklist(ContactDetailFragment fragment) {
        fragment.addToBlacklist();
    }

    public static void closeLoadingDialog(ContactDetailFragment fragment) {
        fragment.hideLoading();
    }

    public static ContactChangeListener getContactListener(ContactDetailFragment fragment) {
        return fragment.contactListener;
    }

    public static void leavePage(ContactDetailFragment fragment) {
        fragment.popBackOrFinish();
    }

    public static void refreshNickname(ContactDetailFragment fragment) {
        fragment.updateNickname();
    }

    public static int setRequestCount(ContactDetailFragment fragment, int count) {
        // Returns the assigned value, so a caller can use the call as an expression.
        fragment.requestCount = count;
        return count;
    }

    public static ContactInfo setContact(ContactDetailFragment fragment, ContactInfo contactInfo) {
        // Only assigns the field and does not redraw; refreshContactInfo must follow for the page
        // to show the new contact.
        fragment.contact = contactInfo;
        return contactInfo;
    }

    public static void closePage(ContactDetailFragment fragment) {
        fragment.popBackOrFinish();
    }

    public static void requestAddFriend(ContactDetailFragment fragment, String message) {
        fragment.addFriend(message);
    }

    public static boolean removeMenuEntry(ContactDetailFragment fragment, MenuItem2 menuItem) {
        return fragment.removeMenuItem(menuItem);
    }

    public static void openShareDialog(ContactDetailFragment fragment) {
        fragment.showShareDialog();
    }

    public static void addMenuEntry(ContactDetailFragment fragment, MenuItem2 menuItem) {
        fragment.addMenuItem(menuItem);
    }

    public static void requestUpdateRemark(ContactDetailFragment fragment, String remark) {
        fragment.updateRemark(remark);
    }

    public static ContactInfo getContact(ContactDetailFragment fragment) {
        return fragment.contact;
    }

    public static void showLoadingText(ContactDetailFragment fragment, String text) {
        fragment.showLoading(text);
    }

    public static int getContactId(ContactDetailFragment fragment) {
        return fragment.contactId;
    }

    public static void refreshContactInfo(ContactDetailFragment fragment) {
        // Also rebuilds the menu and reloads both badge icons, not only the text fields.
        fragment.updateContactInfo();
    }

    public static TextView getFollowButton(ContactDetailFragment fragment) {
        return fragment.followButton;
    }

    public static void refreshFollowButton(ContactDetailFragment fragment) {
        fragment.updateFollowButton();
    }

    public static TextView getBlacklistLabel(ContactDetailFragment fragment) {
        return fragment.blacklistLabel;
    }

    public static View getLoadingView(ContactDetailFragment fragment) {
        return fragment.loadingView;
    }

    public static ContactListAdapter getListAdapter(ContactDetailFragment fragment) {
        return fragment.listAdapter;
    }

    public static LinearLayout getFriendRow(ContactDetailFragment fragment) {
        return fragment.friendRow;
    }

    public static LinearLayout getAlbumRow(ContactDetailFragment fragment) {
        return fragment.albumRow;
    }

    public static MenuItem2 getDynamicItem(ContactDetailFragment fragment) {
        // The room and dynamic entries are never added inside this class; these getters let other
        // classes pass them to addMenuEntry or removeMenuEntry.
        return fragment.dynamicItem;
    }

    public static MenuItem2 getRoomItem(ContactDetailFragment fragment) {
        return fragment.roomItem;
    }

    public static void refreshMenu(ContactDetailFragment fragment) {
        // Needed after addMenuEntry or removeMenuEntry, which change only the list and not the
        // views.
        fragment.rebuildMenu();
    }

    public static int getRequestCount(ContactDetailFragment fragment) {
        return fragment.requestCount;
    }

    public static TextView getMoreText(ContactDetailFragment fragment) {
        return fragment.moreText;
    }

    public static TextView getFollowLabel(ContactDetailFragment fragment) {
        return fragment.followLabel;
    }

    public static void reloadBanner(ContactDetailFragment fragment) {
        fragment.refreshBanner();
    }

    public static TextView getInfoView(ContactDetailFragment fragment) {
        return fragment.infoView;
    }

    public static View getRootView(ContactDetailFragment fragment) {
        return fragment.rootView;
    }

    public static void startChat(ContactDetailFragment fragment) {
        fragment.openChat();
    }

    public static int getSourceType(ContactDetailFragment fragment) {
        return fragment.sourceType;
    }

    public static VTBannerLayout getBannerLayout(ContactDetailFragment fragment) {
        return fragment.bannerLayout;
    }

    public static InputMethodManager getInputMethodManager(ContactDetailFragment fragment) {
        // Returns the inherited inputMethodManager field.
        return fragment.inputMethodManager;
    }

    public static void startRemoveFromBlacklist(ContactDetailFragment fragment) {
        fragment.removeFromBlacklist();
    }
}
