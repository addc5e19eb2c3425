/*
 * Builds the header of a voice room in radio layout: a title bar with the room number and menus,
 * one large host seat and four smaller seats, a member count, a buff indicator and a battle tip.
 * onCreateView inflates the head into the inherited seatContainer, binds every view, sizes the
 * seats from the screen width and requests the seat list; updateSeats then refreshes the counts
 * and the seat-0 tracking before the base class redraws the seats. Eight event listeners are held
 * as fields so the same objects are added and later removed. Static accessors expose private
 * fields and methods to code outside the class.
 */
package com.valnetec.coco.voice.fragment;

import com.valnetec.coco.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.HorizontialListView;
import com.valnetec.coco.skill.SkillEffectFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.voice.activity.VRSetFansGroupActivity;
import unnamed.VoiceRoomInfo;
import unnamed.SkillPost;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ToastUtil;
import unnamed.ImageLoadHelper;
import unnamed.SeatAdapter;
import unnamed.MySkillBufferListener;
import unnamed.OtherSkillBufferListener;
import unnamed.RoomHeadNewMessageListener;
import unnamed.FansGroupUpdateListener;
import unnamed.EnterRoomListener;
import unnamed.LeaveRoomListener;
import unnamed.TransBattleInfoListener;
import unnamed.BattleAtWarListener;
import unnamed.RoomHeadBackListener;
import unnamed.ManageClickListener;
import unnamed.RoomHeadMenuListener;
import unnamed.RoomHeadShareListener;
import unnamed.BattleTipClickListener;
import unnamed.RoomHeadMemberListener;
import unnamed.SeatItemClickListener;
import unnamed.LoadSeatsCallback;
import unnamed.FansGroupJoinCallback;
import unnamed.JoinRequestCallback;
import unnamed.ApplyJoinCallback;
import unnamed.AccountManager;
import unnamed.SkillLevelConfig;
import unnamed.BattleManager;
import unnamed.GroupService;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;
import unnamed.AccountInfo;
import unnamed.RoomMemberInfo;
import unnamed.BufferUser;
import unnamed.DensityUtils;

public class RoomRadioHeadFragment extends RoomHeadBaseFragment {
    /** Bridge for the battle tip's click listener. */
    public static View getBattleTipView(RoomRadioHeadFragment fragment) {
        return fragment.battleTipView;
    }


    /**
     * Shown only while the user sits on a seat above 0 that has kind-2 battle buffs (see
     * attachSeatListener); detachSeatListener hides it when seat 0 is empty.
     */
    private View buffView;
    private View bottomPanel;
    private View headView;
    private HorizontialListView seatList;
    private SeatAdapter seatAdapter;
    private TextView memberCountView;
    private TextView myUidView;
    private CommonTitleBar radioTitleBar;
    /**
     * Own seat index read from the room service; it is set to -1 when seat 0 is empty, and values
     * of 0 or below keep the buff view hidden.
     */
    private int mySeatIndex;
    private List<SkillPost> cachePosts = new ArrayList<>();
    /**
     * Set true whenever showSkillEffect opens a SkillEffectFragment; it is cleared only through
     * setSkillEffectShow.
     */
    private boolean isSkillEffectShow = false;
    private ImageView[] levelViews;
    /**
     * Holds the uid last seen in seat 0, not a room id; -1 means no occupant has been seen.
     */
    private int currentRoomId = -1;
    private TextView battleTipView;
    /**
     * Pixel side of the big seat 0, computed in initSeatViews2; it stays 0 until then, so
     * expandSeatHeight must not run earlier.
     */
    private int seatSize;

    @Override
    protected int getSeatCount() {
        // Five seats, matching the five position ids laid out in initSeatViews2.
        return 5;
    }

    @Override
    protected void registerEventListeners() {
        // This head's own listeners are registered before the base class's. Each field-held
        // listener object is the same instance that unregisterEventListeners removes.
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", enterRoomListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", leaveRoomListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", newMessageListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_FANS_GROUP_UPDATE", fansGroupUpdateListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", transBattleInfoListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", battleAtWarListener);
        super.registerEventListeners();
    }

    @Override
    protected void unregisterEventListeners() {
        // Removal uses exactly the type strings and listener instances that registerEventListeners
        // added, then lets the base class remove its own.
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", enterRoomListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", leaveRoomListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", newMessageListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_FANS_GROUP_UPDATE", fansGroupUpdateListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", transBattleInfoListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", mySkillBufferListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", otherSkillBufferListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", battleAtWarListener);
        super.unregisterEventListeners();
    }


    /**
     * Picks the effect mode from the current user's role: mode 2 when the user is the target and
     * performance equals 1, otherwise mode 1 when the user is the attacker. The target test runs
     * first, so a user who is both target and attacker with performance 1 gets mode 2. Any other
     * post shows nothing and leaves isSkillEffectShow unchanged.
     */
    private void showSkillEffect(SkillPost skillPost) {
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        AccountInfo userInfo = accountManager.getUserInfo();
        if (userInfo.getUid() == skillPost.getTargetUid() && skillPost.getPerformance() == 1) {
            isSkillEffectShow = true;
            SkillEffectFragment.newInstance(2, skillPost).show(getChildFragmentManager(), "SkillEffectFragment");
        } else if (userInfo.getUid() == skillPost.getAttacker()) {
            isSkillEffectShow = true;
            SkillEffectFragment.newInstance(1, skillPost).show(getChildFragmentManager(), "SkillEffectFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, because initHeadView adds the head into the inherited
        // seatContainer and updateSeats writes to views bound there.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initHeadView();
        updateSeats();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputed on every resume, so the buff view follows the room service's current seat
        // index.
        attachSeatListener();
    }

    private void attachSeatListener() {
        VoiceRoomService roomService = ServiceLocator.get(VoiceRoomService.class);
        mySeatIndex = roomService.getMySeatIndex();
        // Hidden first, then shown only if both tests pass: a seat index above 0, so the host seat
        // and -1 never show it, and a kind-2 buff count above 0 for that seat. Example: index 3
        // with two buffs shows it; index 0 never does.
        buffView.setVisibility(View.GONE);
        if (mySeatIndex > 0 && ServiceLocator.get(BattleManager.class).getBuffCount(2, mySeatIndex) > 0) {
            buffView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method tracks a change of the uid in seat 0. It is compared against currentRoomId, and
     * the battle tip is shown only when that uid changes. An empty seat 0 (null or a uid of 0 or below)
     * resets the tracked value to -1 and hides the tip and the buff. It also resets mySeatIndex to
     * -1.
     */
    private void detachSeatListener() {
        // Reads seat 0 without a size check, so the seat list must hold at least one entry
        // whenever updateSeats runs.
        RoomMemberInfo seat0 = getSeatList().get(0);
        if (seat0 == null || seat0.uid <= 0) {
            currentRoomId = -1;
            battleTipView.setVisibility(View.GONE);
            buffView.setVisibility(View.GONE);
            mySeatIndex = -1;
        } else {
            // Example: uid 1001 replacing -1 shows the tip; a later update with 1001 again leaves
            // the tip's visibility untouched.
            if (seat0.uid != currentRoomId) {
                currentRoomId = seat0.uid;
                battleTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initHeadView() {
        // Inflated without a parent, so it becomes part of the screen only when
        // seatContainer.addView attaches it below.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.room_radio_head_view, null);
        // Views must be bound before the head is attached, because bindViews also sizes the seats
        // and starts the seat request.
        bindViews();
        seatContainer.addView(headView);
    }

    private void bindViews() {
        radioTitleBar = (CommonTitleBar) headView.findViewById(R.id.common_title_bar);
        radioTitleBar.setTitleBackgroudColor(R.color.game_room_title_bg);
        radioTitleBar.setTitleAlpha(0);
        radioTitleBar.findViewById(R.id.title_line).setBackgroundColor(getResources().getColor(R.color.white));
        radioTitleBar.setLeftDividerImageAlpha(51);
        radioTitleBar.setLeftImageAlpha(76);
        radioTitleBar.setLeftImageClickListener(new RoomHeadBackListener(RoomRadioHeadFragment.this));
        // Inflated against the title bar but not attached (false), so its layout params resolve
        // for that parent; addCenterView attaches it afterwards.
        View personIdView = LayoutInflater.from(getActivity()).inflate(R.layout.room_head_person_id, radioTitleBar, false);
        myUidView = (TextView) personIdView.findViewById(R.id.room_id_text);
        radioTitleBar.addCenterView(personIdView, true);

        View moreymagView = LayoutInflater.from(getActivity()).inflate(R.layout.room_head_more, radioTitleBar, false);
        manageView = moreymagView.findViewById(R.id.open_manage);
        manageView.setOnClickListener(new ManageClickListener(RoomRadioHeadFragment.this));
        moreymagView.findViewById(R.id.open_settings).setOnClickListener(new RoomHeadMenuListener(RoomRadioHeadFragment.this));
        radioTitleBar.addRightView(moreymagView, true);
        moreymagView.findViewById(R.id.invite_user).setOnClickListener(new RoomHeadShareListener(RoomRadioHeadFragment.this));

        // footerView, overlayView, titleText, lollyIcon and lollyCountText are inherited fields;
        // footerView and overlayView must be assigned before initSeatViews2 sets their heights.
        footerView = headView.findViewById(R.id.room_head_footer);

        overlayView = headView.findViewById(R.id.room_head_overlay);
        titleText = (TextView) radioTitleBar.findViewById(R.id.center_title);
        lollyIcon = headView.findViewById(R.id.room_head_lolly_icon);
        lollyCountText = (TextView) headView.findViewById(R.id.room_head_lolly_count);
        buffView = headView.findViewById(R.id.room_head_buff);
        battleTipView = (TextView) headView.findViewById(R.id.room_head_battle_tip);
        battleTipView.setOnClickListener(new BattleTipClickListener(RoomRadioHeadFragment.this));
        bottomPanel = headView.findViewById(R.id.room_head_bottom_panel);
        seatList = (HorizontialListView) headView.findViewById(R.id.room_head_seat_list);
        // The adapter is created before requestRoomSeats runs, so it exists by the time the seat
        // load starts.
        seatAdapter = new SeatAdapter(getActivity());
        seatList.setAdapter(seatAdapter);
        memberCountView = (TextView) headView.findViewById(R.id.room_head_member_count);
        headView.findViewById(R.id.room_head_member_entry).setOnClickListener(new RoomHeadMemberListener(RoomRadioHeadFragment.this));
        // Runs after overlayView and footerView are bound, since it sets their heights and the
        // seat sizes.
        initSeatViews2();
        seatList.setOnItemClickListener(new SeatItemClickListener(RoomRadioHeadFragment.this));
        // Started last, once every view and the adapter are in place.
        requestRoomSeats();
    }

    @Override
    public void showOverlay() {
        // Expands the background and header image to fit the big seat before the base overlay
        // logic runs; hideOverlay reverses both steps.
        bottomPanel.setVisibility(View.VISIBLE);
        expandSeatHeight();
        super.showOverlay();
    }

    @Override
    public void hideOverlay() {
        bottomPanel.setVisibility(View.GONE);
        collapseSeatHeight();
        super.hideOverlay();
    }


    private void expandSeatHeight() {
        // Full height is 48dp + 10dp + seatSize + 33dp + 40dp. Example at density 3 on a 1080px
        // screen: 144 + 30 + 216 + 99 + 120 = 609px. The same value goes to roomBackground and
        // headerImage so both stay aligned.
        roomBackground.getLayoutParams().height = DensityUtils.dp2px(48.0F) + DensityUtils.dp2px(10.0F) +
                seatSize + DensityUtils.dp2px(33.0F) + DensityUtils.dp2px(40.0F);
        headerImage.getLayoutParams().height = DensityUtils.dp2px(48.0F) + DensityUtils.dp2px(10.0F) +
                seatSize + DensityUtils.dp2px(33.0F) + DensityUtils.dp2px(40.0F);
    }

    private void collapseSeatHeight() {
        // Collapsed height keeps only the 48dp strip for both views.
        roomBackground.getLayoutParams().height = DensityUtils.dp2px(48.0F);
        headerImage.getLayoutParams().height = DensityUtils.dp2px(48.0F);
    }

    private void requestRoomSeats() {
        VoiceRoomInfo info = getRoomInfo();
        VoiceRoomService service = ServiceLocator.get(VoiceRoomService.class);
        String rid = info.getRid();
        SeatAdapter adapter = seatAdapter;
        // Asks the room service for this room's seats by rid, so getRoomInfo must return a room
        // here; LoadSeatsCallback is given this fragment and its class.
        service.requestSeatList(rid, 20, new LoadSeatsCallback(this, RoomRadioHeadFragment.class));
    }

    private void initSeatViews2() {
        levelViews = new ImageView[seatCount];
        // Integer maths multiplies before it divides. Example, 1080px width at density 3: 1080 -
        // 324 = 756, seatSize = 756*2/7 = 216 and normalSeatSize = 756*5/28 = 135, so a normal
        // seat is 5/8 of the big one.
        seatSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(108.0F)) * 2 / 7;
        int normalSeatSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(108.0F)) * 5 / 28;

        int[] seatIds = new int[]{R.id.position0, R.id.position1, R.id.position2, R.id.position3, R.id.position4};
        int[] seatBadgeIds = new int[]{R.id.position0_badge, R.id.position1_badge, R.id.position2_badge, R.id.position3_badge, R.id.position4_badge};
        // The overlay covers the big seat plus 33dp (216 + 99 = 315px in the example), and the
        // footer covers a normal seat plus 33dp (135 + 99 = 234px).
        overlayView.getLayoutParams().height = seatSize + DensityUtils.dp2px(33.0F);
        footerView.getLayoutParams().height = DensityUtils.dp2px(33.0F) + normalSeatSize;

        // Needs seatSize from just above; before that it would size the header from 0.
        expandSeatHeight();

        // seatIds and seatBadgeIds hold five ids, so seatCount must not exceed five.
        // speakingViews, avatarViews and the other inherited arrays must already be sized for
        // seatCount.
        for (int i = 0; i < seatCount; i++) {
            View view = headView.findViewById(seatIds[i]);
            levelViews[i] = (ImageView) view.findViewById(R.id.seat_level);
            speakingViews[i] = view.findViewById(R.id.avatar_speaking_overlay);
            // Seats 1 and up use the normal size with 14dp level icons and small drawables; seat 0
            // gets the big size with 18dp icons and big drawables.
            if (i > 0) {
                view.getLayoutParams().height = normalSeatSize;
                view.getLayoutParams().width = normalSeatSize;
                speakingViews[i].setBackgroundResource(R.drawable.seat_speaking_small);
                levelViews[i].getLayoutParams().height = DensityUtils.dp2px(14.0F);
                levelViews[i].getLayoutParams().width = DensityUtils.dp2px(14.0F);
                levelViews[i].setBackgroundResource(R.drawable.seat_level_small);

            } else {
                view.getLayoutParams().height = seatSize;
                view.getLayoutParams().width = seatSize;
                speakingViews[i].setBackgroundResource(R.drawable.seat_speaking_big);
                levelViews[i].getLayoutParams().height = DensityUtils.dp2px(18.0F);
                levelViews[i].getLayoutParams().width = DensityUtils.dp2px(18.0F);
                levelViews[i].setBackgroundResource(R.drawable.seat_level_big);
            }
            avatarViews[i] = (ImageView) view.findViewById(R.id.user_avatar);
            seatInfoTexts[i] = (TextView) view.findViewById(R.id.seat_info);
            ownerTags[i] = (TextView) view.findViewById(R.id.user_is_owner);
            adminTags[i] = (TextView) view.findViewById(R.id.user_is_admin);
            vestIcons[i] = (ImageView) view.findViewById(R.id.group_seat_vest);
            mutedIcons[i] = view.findViewById(R.id.mic_mute_icon);
            lockedViews[i] = view.findViewById(R.id.position_locked);
            applyViews[i] = view.findViewById(R.id.apply_position);
            // Each seat view passes its clicks to this fragment as a View.OnClickListener.
            view.setOnClickListener(this);
        }
        // Replaces each seatInfoTexts entry set in the loop above with the matching badge view
        // from the head, so later writes to seatInfoTexts go to the badges.
        for (int i = 0; i < seatBadgeIds.length; i++) {
            seatInfoTexts[i] = (TextView) headView.findViewById(seatBadgeIds[i]);
        }
    }

    @Override
    public void updateSeats() {
        VoiceRoomInfo info = getRoomInfo();
        // The room number and member count are refreshed before seat 0 is checked and the base
        // class redraws the seats.
        memberCountView.setText("" + info.getMemberNum());
        myUidView.setText("房号 " + info.getRoomId());
        detachSeatListener();
        super.updateSeats();

    }

    @Override
    protected void onSeatUpdate(int i, RoomMemberInfo member) {
        super.onSeatUpdate(i, member);
        // The level icon shows only for an occupied seat whose buffer is found. The own seat looks
        // its buffer up by kind 1 and "NULL_RID", and every other occupant is looked up by uid.
        // Empty seats, and seats without a buffer, hide the icon.
        if (member.uid > 0) {
            int uid = ServiceLocator.get(AccountManager.class).getMyUid();
            if (member.uid == uid) {
                BufferUser skillBuffer = ServiceLocator.get(SkillLevelConfig.class).findBuffer(1, "NULL_RID");
                if (skillBuffer != null) {
                    levelViews[i].setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImage(skillBuffer.getResources(), levelViews[i], R.drawable.seat_level_small);
                } else {
                    levelViews[i].setVisibility(View.GONE);
                }
            } else {
                BufferUser skillBuffer = ServiceLocator.get(SkillLevelConfig.class).findBufferByUid(member.uid);
                if (skillBuffer != null) {
                    levelViews[i].setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImage(skillBuffer.getResources(), levelViews[i], R.drawable.seat_level_small);
                } else {
                    levelViews[i].setVisibility(View.GONE);
                }
            }
        } else {
            levelViews[i].setVisibility(View.GONE);
        }
    }

    public void initSeatViews() {
        // Acts on the seat-0 occupant, so seat 0 must be in the list. The occupant themselves
        // opens the fans group settings screen. Anyone else sees a progress indicator while
        // GroupService looks up that occupant's fans group. An empty seat shows an alert instead.
        RoomMemberInfo info = getSeatList().get(0);
        if (info.uid > 0) {
            int myUid = ServiceLocator.get(AccountManager.class).getMyUid();
            if (info.uid == myUid) {
                VRSetFansGroupActivity.start(getActivity());
            } else {
                ToastUtil.showProgress(getActivity());
                ServiceLocator.get(GroupService.class).queryFansGroup(info.uid, new FansGroupJoinCallback(this, this));
            }
        } else {
            ToastUtil.showAlertDialog(getActivity(), "提示", "主播位置为空，不能加入粉丝群~", null, "我知道了");
        }
    }

    private void handleJoinRequest(int seatIndex, int groupStatus) {
        // Statuses -1 and 2 send a join application, 1 loads the group for that id, and 3 shows a
        // toast that the group admits no one; any other value does nothing. seatIndex is passed
        // through as the id given to GroupService.
        switch (groupStatus) {
            case -1:
            case 2:
                ToastUtil.showProgressMessage("正在申请…", getActivity());
                ServiceLocator.get(GroupService.class).applyJoin(seatIndex, ServiceLocator.get(AccountManager.class).getUserInfo().getUid(), "申请加入你的粉丝群", 7, 0, getRoomInfo().getTitle(), Integer.valueOf(seatIndex), new ApplyJoinCallback(this, this, seatIndex));
                break;
            case 1:
                // A single-element list built from seatIndex.
                ArrayList<Integer> uids = new ArrayList<>();
                uids.add(Integer.valueOf(seatIndex));
                ServiceLocator.get(GroupService.class).loadGroupsByUids(uids, new JoinRequestCallback(this, this, seatIndex));
                break;
            case 3:
                ToastUtil.showToast("该群不允许任何人加入");
                break;
            default:
                break;
        }
    }

    /**
     * The setters below return the value they stored, so a caller can use the assignment result
     * directly.
     */
    public static int getMySeatIndex(RoomRadioHeadFragment fragment) {
        return fragment.mySeatIndex;
    }

    public static int setMySeatIndex(RoomRadioHeadFragment fragment, int index) {
        fragment.mySeatIndex = index;
        return index;
    }

    public static void handleJoinRequestOf(RoomRadioHeadFragment fragment, int seatIndex, int groupStatus) {
        fragment.handleJoinRequest(seatIndex, groupStatus);
    }

    public static void showSkillEffectOf(RoomRadioHeadFragment fragment, SkillPost post) {
        fragment.showSkillEffect(post);
    }

    public static boolean setSkillEffectShow(RoomRadioHeadFragment fragment, boolean show) {
        fragment.isSkillEffectShow = show;
        return show;
    }

    public static View getBuffView(RoomRadioHeadFragment fragment) {
        return fragment.buffView;
    }

    public static void attachSeatListenerOf(RoomRadioHeadFragment fragment) {
        fragment.attachSeatListener();
    }

    public static SeatAdapter getSeatAdapter(RoomRadioHeadFragment fragment) {
        return fragment.seatAdapter;
    }

    public static TextView getMemberCountView(RoomRadioHeadFragment fragment) {
        return fragment.memberCountView;
    }

    public static boolean isSkillEffectShowing(RoomRadioHeadFragment fragment) {
        return fragment.isSkillEffectShow;
    }

    /**
     * Returns the live field, as a raw List, not a copy.
     */
    public static List getCachePosts(RoomRadioHeadFragment fragment) {
        return fragment.cachePosts;
    }

    public static String getRid(RoomRadioHeadFragment fragment) {
        return fragment.getRoomInfo().getRid();
    }


    /**
     * Created once per fragment instance when its fields are initialised, so registration and
     * removal always see the same objects.
     */
    private EventListener mySkillBufferListener = new MySkillBufferListener(RoomRadioHeadFragment.this);
    private EventListener otherSkillBufferListener = new OtherSkillBufferListener(RoomRadioHeadFragment.this);
    private EventListener newMessageListener = new RoomHeadNewMessageListener(RoomRadioHeadFragment.this);
    private EventListener fansGroupUpdateListener = new FansGroupUpdateListener(RoomRadioHeadFragment.this);
    private EventListener enterRoomListener = new EnterRoomListener(RoomRadioHeadFragment.this);
    private EventListener leaveRoomListener = new LeaveRoomListener(RoomRadioHeadFragment.this);
    private EventListener transBattleInfoListener = new TransBattleInfoListener(RoomRadioHeadFragment.this);
    private EventListener battleAtWarListener = new BattleAtWarListener(RoomRadioHeadFragment.this);

}
