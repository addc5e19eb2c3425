/*
 * Builds the header of a five-seat voice room: it inflates a header layout into the base
 * fragment's container, binds the follow, charm, subscribe, lolly and member-avatar widgets, sizes
 * the seats from the screen width, and adds skill-buffer badges to seats. onCreateView runs in a
 * fixed order: initSeatArrays inflates, binds and lays out the views and starts the member fetch,
 * refreshAllSeats fills them, and loadCharmRanking requests the energy bar. The first entry of
 * getSeatList() drives currentUid, the follow button and the activity layout. The listener and
 * callback objects reach private state only through the static accessors. registerEvents and
 * unregisterEvents work as a matched pair.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.widget.EnergyBarLayout;
import com.valnetec.common.skill.SkillEffectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityManager2;
import unnamed.AccountInfo;
import unnamed.BrokenEggResultListener;
import unnamed.BrokenEggShowListener;
import unnamed.BufferUser;
import unnamed.CharmValueTipClickListener;
import unnamed.ChatChannel;
import unnamed.CloseClickListener7;
import unnamed.CountEventListener;
import unnamed.CountResultCallback;
import unnamed.DensityUtil;
import unnamed.EnergyBarResultCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FollowClickListener;
import unnamed.GiftEventListener2;
import unnamed.GrowFlowerClickListener;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.MemberCountEventListener;
import unnamed.MemberJoinEventListener;
import unnamed.MemberListOpenListener;
import unnamed.MemberListResultCallback2;
import unnamed.PendingQueueListener;
import unnamed.RadioRefreshEventListener;
import unnamed.RadioVisibilityListener;
import unnamed.ReloadClickListener2;
import unnamed.ReportApi;
import unnamed.SeatInfo;
import unnamed.SeatMember;
import unnamed.SeatRefreshEventListener;
import unnamed.ServiceLocator2;
import unnamed.SkillPost;
import unnamed.SkillService;
import unnamed.SubscribeClickListener;
import unnamed.SubscribeStateListener;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;

public class RoomRadioHeadFragment extends RoomHeadBaseFragment {

    // Accessors for the helper classes that work on this class.
    public static void setSkillEffectShowing(RoomRadioHeadFragment owner, boolean value) {
        owner.skillEffectShowing = value;
    }

    /**
     * Returns the live list rather than a copy, so helpers that add to it change this fragment's
     * state directly.
     */
    public static List<SkillPost> getEntries(RoomRadioHeadFragment owner) {
        return owner.entries;
    }

    public static int getCurrentUid(RoomRadioHeadFragment owner) {
        return owner.currentUid;
    }

    public static boolean isFollowed(RoomRadioHeadFragment owner) {
        return owner.followed;
    }

    public static TextView getCharmText(RoomRadioHeadFragment owner) {
        return owner.charmText;
    }

    public static View getCharmView(RoomRadioHeadFragment owner) {
        return owner.charmView;
    }

    public static TextView getMoreUserTotalText(RoomRadioHeadFragment owner) {
        return owner.moreUserTotalText;
    }

    /**
     * The live list read by loadTopUserAvatars; helpers must fill it before calling
     * refreshTopUsers.
     */
    public static ArrayList<SeatMember> getTopUsers(RoomRadioHeadFragment owner) {
        return owner.topUsers;
    }

    public static TextView getSubscribeText(RoomRadioHeadFragment owner) {
        return owner.subscribeText;
    }

    public static boolean isSkillEffectShowing(RoomRadioHeadFragment owner) {
        return owner.skillEffectShowing;
    }

    /**
     * Only redraws the avatars from topUsers as it stands and fetches nothing.
     */
    public static void refreshTopUsers(RoomRadioHeadFragment owner) {
        owner.loadTopUserAvatars();
    }

    /**
     * Any nonzero state counts as followed; see setFollowState.
     */
    public static void setFollowStateOf(RoomRadioHeadFragment owner, int state) {
        owner.setFollowState(state);
    }

    public static void showSkillEffectOf(RoomRadioHeadFragment owner, SkillPost post) {
        owner.showSkillEffect(post);
    }

    private View radioHeadView;
    private TextView roomIdText;

    /**
     * Set to true whenever showSkillEffect opens a dialog; nothing in this class clears it except
     * setSkillEffectShowing.
     */
    private boolean skillEffectShowing = false; // 是否正在显示效果
    /**
     * -1 means seat 0 is empty. refreshCurrentUser compares against this to reload user info only
     * when the seat-0 user changes.
     */
    private int currentUid = -1; // 当前闲麦用户的id

    private View charmView;
    private TextView charmText;
    private View followView;//关注按钮及其文本
    private TextView followText;
    private ImageView followImage;
    private TextView subscribeText;
    /**
     * Written only by setFollowState, so it stays at its default while the feature flag hides the
     * follow button.
     */
    private boolean followed;

    private View moreUserView;
    private TextView moreUserTotalText;
    private ImageView userOneImage;
    private ImageView userTwoImage;
    private ImageView userThreeImage;
    private ImageView userFourImage;
    private ArrayList<SeatMember> topUsers = new ArrayList<>();

    /**
     * Computed in layoutMembers and reused by detachRoomListener, which must therefore run after
     * it.
     */
    private int bannerHeight;
    private int leaderSize;

    /**
     * In this class it is reached only through getEntries.
     */
    private List<SkillPost> entries = new ArrayList<>();

    /**
     * Sized to seatCount in layoutMembers and indexed by seat position in onBindSeat.
     */
    private View[] gouTouViews;
    private ImageView[] gouTouImages;

    /**
     * Null until attachRoomListener looks it up. refreshAllSeats hides it when seat 0 is empty,
     * and nothing here shows it again.
     */
    public EnergyBarLayout activityLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first so contentView is the base header container. initSeatArrays must
        // come before refreshAllSeats, which writes to roomIdText, moreUserTotalText and
        // followView.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        initSeatArrays();
        refreshAllSeats();
        loadCharmRanking();

        return contentView;
    }

    @Override
    protected void registerEvents() {
        // The same listener instances are passed to unregister. The subscribe listener is added
        // only if isFeatureEnabled(), so that flag must give the same answer here and in
        // unregisterEvents, or the pair will not balance.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", enterRoomListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", leaveRoomListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleInfoListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", battleAtWarListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_SEAT_01_CHARM_UPDATE", charmUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", followAnchorListener);
        if (isFeatureEnabled()) {
            EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_SDK_SET_VOICE_ROOM_SUBSCRIBE_BUTTON_STYLE", subscribeStyleListener);//关注
        }
        EventManager.getInstance().register("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG", breakingEggListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG_WINNER", breakingEggWinnerListener);
        super.registerEvents();
    }

    @Override
    protected void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", enterRoomListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", leaveRoomListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleInfoListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", battleAtWarListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_SEAT_01_CHARM_UPDATE", charmUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", followAnchorListener);
        if (isFeatureEnabled()) {
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_SDK_SET_VOICE_ROOM_SUBSCRIBE_BUTTON_STYLE", subscribeStyleListener);//关注
        }
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG", breakingEggListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG_WINNER", breakingEggWinnerListener);
        super.unregisterEvents();
    }

    @Override
    protected int getSeatCount() {
        // One leader seat plus four; the id tables in layoutMembers hold exactly five entries.
        return 5;
    }

    /**
     * Does nothing while the feature flag is on, because subscribeText takes the follow button's
     * place. Otherwise 0 shows "加关注" and sets followed to false, and any other value shows "已关注"
     * and sets followed to true.
     */
    private void setFollowState(int weChatState) {
        if (!isFeatureEnabled()) {
            followView.setVisibility(View.VISIBLE);
            if (weChatState == 0) {
                followed = false;
                followImage.setImageResource(R.drawable.icon2_jiaguanzhu);
                followText.setText("加关注");
            } else {
                followed = true;
                followImage.setImageResource(R.drawable.icon2_yiguanzhu);
                followText.setText("已关注");
            }
        }
    }

    /**
     * The target check runs first: if the current account is the target and performance is 1, mode
     * 2 is shown. If the account is the attacker, mode 1 is shown. In every other case no dialog
     * opens and the flag is left unchanged.
     */
    private void showSkillEffect(SkillPost post) {
        AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getCurrentAccount();
        if (accountInfo.getUid() == post.getTargetUid() && post.getPerformance() == 1) {
            skillEffectShowing = true;
            SkillEffectFragment effectFragment = SkillEffectFragment.newInstance(2, post);
            effectFragment.show(getChildFragmentManager(), "SkillEffectFragment");
        } else if (accountInfo.getUid() == post.getAttacker()) {
            skillEffectShowing = true;
            SkillEffectFragment effectFragment = SkillEffectFragment.newInstance(1, post);
            effectFragment.show(getChildFragmentManager(), "SkillEffectFragment");
        }
    }

    private void initSeatArrays() {
        // Inflated with a null root, so the root's layout_ attributes are dropped and addView
        // gives the view the container's default params.
        radioHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_room_radio_head, null);

        // Added while contentView is still the base's header container; attachRoomListener then
        // points contentView at the header's own member row.
        contentView.addView(radioHeadView);
        attachRoomListener();

    }


    private void attachRoomListener() {
        // Every view must be found before layoutMembers runs, because it sizes them.
        // activityLayout is looked up last, but still before onCreateView calls refreshAllSeats.
        radioHeadView.findViewById(R.id.voice_team_back).setOnClickListener(new CloseClickListener7(this));
        radioHeadView.findViewById(R.id.voice_team_menu_btn).setOnClickListener(new ReloadClickListener2(this));
        roomIdText = (TextView) radioHeadView.findViewById(R.id.voice_team_id);

        //各个部分界面
        contentView = radioHeadView.findViewById(R.id.member_content);
        headerView = radioHeadView.findViewById(R.id.voice_room_head);


        lollyCountLayout = radioHeadView.findViewById(R.id.sunshine);
        bloomIcon = (ImageView) radioHeadView.findViewById(R.id.room_leader_lolly_icon);
        lollyCountText = (TextView) radioHeadView.findViewById(R.id.room_leader_lolly_tv);
        lollyCountLayout.setOnClickListener(new GrowFlowerClickListener(this));

        followView = radioHeadView.findViewById(R.id.follow);
        followText = (TextView) radioHeadView.findViewById(R.id.follow_txt);
        followImage = (ImageView) radioHeadView.findViewById(R.id.follow_img);
        // The follow button and subscribeText are exclusive: the flag hides one and shows the
        // other.
        if (isFeatureEnabled()) {
            followView.setVisibility(View.GONE);
        }
        followView.setOnClickListener(new FollowClickListener(this));

        charmView = radioHeadView.findViewById(R.id.charm);
        charmView.setOnClickListener(new CharmValueTipClickListener(this));
        charmText = (TextView) radioHeadView.findViewById(R.id.room_leader_charm_tv);

        subscribeText = (TextView) radioHeadView.findViewById(R.id.tv_subscribe);
        if (isFeatureEnabled()) {
            subscribeText.setVisibility(View.VISIBLE);
        } else {
            subscribeText.setVisibility(View.GONE);
        }
        subscribeText.setOnClickListener(new SubscribeClickListener(this));

        moreUserView = radioHeadView.findViewById(R.id.more_user);
        moreUserView.setOnClickListener(new MemberListOpenListener(this));

        userOneImage = (ImageView) radioHeadView.findViewById(R.id.user_one);
        userTwoImage = (ImageView) radioHeadView.findViewById(R.id.user_two);
        userThreeImage = (ImageView) radioHeadView.findViewById(R.id.user_three);
        userFourImage = (ImageView) radioHeadView.findViewById(R.id.user_four);
        moreUserTotalText = (TextView) radioHeadView.findViewById(R.id.more_user_total);

        layoutMembers();
        loadMembers();
        // 初始化界面
        activityLayout = (EnergyBarLayout) radioHeadView.findViewById(R.id.activity_layout);

    }

    private void detachRoomListener() {
        // Gives the background and task images the header's full height. bannerHeight must be set
        // first, which layoutMembers does before calling this.
        backgroundImage.getLayoutParams().height = bannerHeight;
        taskImage.getLayoutParams().height = bannerHeight;
    }

    private void loadMembers() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        // Asks for four entries for this room. The callback is handed this fragment and its class.
        ServiceLocator2.getService(MainApi.class).fetchEntryPage(roomInfo.getRid(), 4, new MemberListResultCallback2(this, RoomRadioHeadFragment.class));
    }

    private void loadTopUserAvatars() {
        // Each slot is filled only if the list reaches it. With two users, slots one and two load
        // and slots three and four keep whatever they showed before.
        if (topUsers.size() > 0) {
            ImageLoadHelper.displayThumbnail(topUsers.get(0).getHeadimgurl(), userOneImage, R.drawable.head_unkonw_r);
        }
        if (topUsers.size() > 1) {
            ImageLoadHelper.displayThumbnail(topUsers.get(1).getHeadimgurl(), userTwoImage, R.drawable.head_unkonw_r);
        }
        if (topUsers.size() > 2) {
            ImageLoadHelper.displayThumbnail(topUsers.get(2).getHeadimgurl(), userThreeImage, R.drawable.head_unkonw_r);
        }
        if (topUsers.size() > 3) {
            ImageLoadHelper.displayThumbnail(topUsers.get(3).getHeadimgurl(), userFourImage, R.drawable.head_unkonw_r);
        }
    }

    private void layoutMembers() {
        // seatCount sizes these arrays, while the loop below indexes a five-entry id table, so
        // getSeatCount() must not return more than 5.
        gouTouImages = new ImageView[seatCount];
        gouTouViews = new View[seatCount];
        // Five columns across the width less margins. If the screen is 1080 px and dp2px(20f)
        // gives 60, then leaderSize = (1080 - 60) / 5 = 204. With dp2px(120f) = 360, itemSize =
        // (1080 - 360) / 5 = 144.
        leaderSize = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(20f)) / 5;
        int itemSize = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(120f)) / 5;

        // Vertical stack of the leader seat, one member row and fixed gaps. With the numbers above
        // and dp2px scaling by 3: 30 + 204 + 36 + 144 + 84 = 498 px.
        bannerHeight = DensityUtil.dp2px(10f) + leaderSize + DensityUtil.dp2px(12f) + itemSize + DensityUtil.dp2px(28f);

        headerView.getLayoutParams().height = bannerHeight;

        lollyCountLayout.getLayoutParams().width = itemSize;
        charmView.getLayoutParams().width = itemSize;
        followView.getLayoutParams().width = itemSize;
        moreUserView.getLayoutParams().width = itemSize;
        moreUserView.getLayoutParams().height = itemSize;
        // Each of the four small avatars is a third of a member cell, 48 px when itemSize is 144,
        // so two rows of two fit the cell.
        userOneImage.getLayoutParams().width = itemSize / 3;
        userOneImage.getLayoutParams().height = itemSize / 3;
        userTwoImage.getLayoutParams().width = itemSize / 3;
        userTwoImage.getLayoutParams().height = itemSize / 3;
        userThreeImage.getLayoutParams().width = itemSize / 3;
        userThreeImage.getLayoutParams().height = itemSize / 3;
        userFourImage.getLayoutParams().width = itemSize / 3;
        userFourImage.getLayoutParams().height = itemSize / 3;

        // One member row plus 17dp below it, for example 51 + 144 = 195 px.
        contentView.getLayoutParams().height = DensityUtil.dp2px(17f) + itemSize;

        int[] indexes = new int[]{R.id.member1, R.id.member2, R.id.member3, R.id.member4, R.id.member5};
        int[] nickNames = new int[]{R.id.member_nickname1, R.id.member_nickname2, R.id.member_nickname3, R.id.member_nickname4, R.id.member_nickname5};

        // Must follow the bannerHeight calculation above, which it reads.
        detachRoomListener();

        for (int i = 0; i < seatCount; i++) {
            View itemView = radioHeadView.findViewById(indexes[i]);
            gouTouImages[i] = (ImageView) itemView.findViewById(R.id.member_goutuo_img);
            gouTouViews[i] = itemView.findViewById(R.id.gou_tou_view);
            speakingViews[i] = itemView.findViewById(R.id.member_head_frame); //头像边框
            extraTextViews[i] = (TextView) itemView.findViewById(R.id.member_level);
            // Seat 0 is the leader and gets the larger leaderSize square; seats 1 and up get
            // itemSize.
            if (i > 0) {
                itemView.getLayoutParams().height = itemSize;
                itemView.getLayoutParams().width = itemSize;
            } else {
                itemView.getLayoutParams().height = leaderSize;
                itemView.getLayoutParams().width = leaderSize;
            }

            seatFrames[i] = (ImageView) itemView.findViewById(R.id.member_head);
            tagViews[i] = (TextView) itemView.findViewById(R.id.is_leader);
            subtitleViews[i] = (TextView) itemView.findViewById(R.id.is_admin);
            vestViews[i] = (ImageView) itemView.findViewById(R.id.has_vest);
            muteViews[i] = itemView.findViewById(R.id.disable_speaker);
            handViews[i] = itemView.findViewById(R.id.mute_me);
            lockedViews[i] = itemView.findViewById(R.id.member_locked);
            takenViews[i] = itemView.findViewById(R.id.member_available);

            // 点击监听
            itemView.setOnClickListener(this);

            // In an owner room only, the leader seat's three badges are fixed at an 18dp square.
            if (isOwnerRoom() && i == 0) {
                tagViews[i].getLayoutParams().height = DensityUtil.dp2px(18f);
                tagViews[i].getLayoutParams().width = DensityUtil.dp2px(18f);
                subtitleViews[i].getLayoutParams().width = DensityUtil.dp2px(18f);
                subtitleViews[i].getLayoutParams().height = DensityUtil.dp2px(18f);
                vestViews[i].getLayoutParams().width = DensityUtil.dp2px(18f);
                vestViews[i].getLayoutParams().height = DensityUtil.dp2px(18f);
            }
        }

        // Fills five name slots from nickNames.length, whatever seatCount is.
        for (int i = 0; i < nickNames.length; i++) {
            nameViews[i] = (TextView) radioHeadView.findViewById(nickNames[i]);
        }
    }

    @Override
    public void refreshAllSeats() {
        // The texts are set before the seats are rebound. refreshCurrentUser runs before super so
        // that the follow and charm state matches seat 0.
        VoiceRoomInfo roomInfo = getRoomInfo();
        moreUserTotalText.setText("在线 " + roomInfo.getMemberNum());
        roomIdText.setText("房号 " + roomInfo.getRoomId());

        refreshCurrentUser();
        SeatInfo seatInfo = getSeatList().get(0);
        // A uid of 0 hides the activity layout here, yet refreshCurrentUser still treats it as a
        // present user, because it checks uid >= 0.
        if (seatInfo == null || seatInfo.uid <= 0) {
            activityLayout.setVisibility(View.GONE);
        }
        super.refreshAllSeats();
    }

    private void loadCharmRanking() {
        SeatInfo seatInfo = getSeatList().get(0);
        // Sends uid 0 when seat 0 is missing.
        ServiceLocator2.getService(ActivityManager2.class).requestEnergyBar(seatInfo == null ? 0 : seatInfo.uid, new EnergyBarResultCallback(this, this));

    }

    private void refreshCurrentUser() {
        // Reloads only on a change of user. For example, with currentUid -1 and seat uid 1001, it
        // stores 1001, loads the user info and sets the follow state. A second refresh with 1001
        // does nothing.
        SeatInfo seat = getSeatList().get(0);
        if (seat != null && seat.uid >= 0) {
            if (seat.uid != currentUid) {
                currentUid = seat.uid;
                ServiceLocator2.getService(UserManager.class).loadUserInfo(currentUid, new CountResultCallback(this, this));
                // Following yourself is not offered, so the button is hidden.
                if (currentUid == ServiceLocator2.getService(UserManager.class).getUid()) {
                    followView.setVisibility(View.GONE);
                } else {
                    // Passes visibility constants as the state. View.GONE is 8, so setFollowState
                    // treats it as followed; View.VISIBLE is 0, so it is treated as not followed.
                    if (ServiceLocator2.getService(ReportApi.class).isReportReady(currentUid)) { // 检查数据是否准备完毕
                        setFollowState(View.GONE);
                    } else {
                        setFollowState(View.VISIBLE);
                    }
                }
                if (currentUid == ServiceLocator2.getService(UserManager.class).getUid()) {
                    // Only when the local user holds seat 0; the load runs with no callback.
                    ServiceLocator2.getService(ChatChannel.class).loadMembers(currentUid, null);
                }
            }
        } else {
            // Resetting to -1 means a user who returns to the seat triggers a full reload.
            currentUid = -1;
            followView.setVisibility(View.GONE);
            charmText.setText("0");
            charmView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindSeat(int position, SeatInfo seat) {
        // Assumes seat is non-null, because seat.uid is read at once. A badge shows only when
        // SkillService returns a buffer user, and a null result hides it.
        super.onBindSeat(position, seat);
        // 勾头显示ImageView
        if (seat.uid > 0) {
            int myUid = ServiceLocator2.getService(UserManager.class).getUid();
            if (seat.uid == myUid) {
                // The local user's buffer is looked up by the fixed key (1, "NULL_RID"), not by
                // uid; other seats are looked up by their uid.
                BufferUser bufferUser = ServiceLocator2.getService(SkillService.class).getBufferUser(1, "NULL_RID");
                if (bufferUser != null) {
                    gouTouViews[position].setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImageWithDefault(bufferUser.getResources(), gouTouImages[position], R.drawable.icon3_goutou);
                } else {
                    gouTouViews[position].setVisibility(View.GONE);
                }
            } else {
                BufferUser bufferUser = ServiceLocator2.getService(SkillService.class).getBufferUser(seat.uid);
                if (bufferUser != null) {
                    gouTouViews[position].setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImageWithDefault(bufferUser.getResources(), gouTouImages[position], R.drawable.icon3_goutou);
                } else {
                    gouTouViews[position].setVisibility(View.GONE);
                }
            }
        } else {
            // An empty seat also hides the extra text, so a user who left leaves no badge or level
            // text behind.
            gouTouViews[position].setVisibility(View.GONE);
            extraTextViews[position].setVisibility(View.GONE);
        }
    }


    /**
     * Created once per fragment instance, so the objects given to register and unregister are
     * identical.
     */
    private EventListener breakingEggListener = new BrokenEggShowListener(this);
    private EventListener breakingEggWinnerListener = new BrokenEggResultListener(this);
    private EventListener charmUpdateListener = new CountEventListener(this);
    private EventListener mySkillBufferListener = new SeatRefreshEventListener(this);
    private EventListener otherSkillBufferListener = new RadioRefreshEventListener(this);
    private EventListener enterRoomListener = new MemberJoinEventListener(this);
    private EventListener leaveRoomListener = new MemberCountEventListener(this);
    private EventListener battleInfoListener = new GiftEventListener2(this);
    private EventListener battleAtWarListener = new PendingQueueListener(this);
    private EventListener subscribeStyleListener = new SubscribeStateListener(this);//关注
    private EventListener followAnchorListener = new RadioVisibilityListener(this);

}
