/*
 * Draws a voice room's seat header from the seat list and room info held by VoiceRoomService, and
 * turns seat taps into dialogs or a sit-down request. Subclasses supply the seat count and fill
 * the per-seat view arrays that initSeatViews allocates; updateSeats and updateSpeakingSeats then
 * index those arrays in step with the seat list. The refresh and lolly-count event listeners live
 * from onCreateView to onDestroy, while the seat-state callback and the room's visible state
 * follow onResume and onPause. Seat 0 drives the blurred background, the lolly counter and the
 * leader uid passed to the menu popup.
 */
package com.valnetec.coco.voice.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.share.ShareFragment;
import com.valnetec.coco.skill.SkillJinyanFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;
import unnamed.VoiceRoomInfo;

import java.util.HashSet;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppLogger;
import unnamed.AvatarLayoutListener;
import unnamed.BackgroundLoader;
import unnamed.ImageLoadUtil;
import unnamed.ContactService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.HeadLollyCountListener;
import unnamed.RoomBackgroundCallback;
import unnamed.RoomMemberInfo;
import unnamed.HeadRoomRefreshListener;
import unnamed.RoomStateCallback;
import unnamed.SeatRequestCallback;
import unnamed.SeatStateListener;
import unnamed.ServiceLocator;
import unnamed.SkillLevelConfig;
import unnamed.ToastUtil;
import unnamed.VoiceRoomService;

public abstract class RoomHeadBaseFragment extends BaseFragment implements View.OnClickListener{
    /** Bridge for the background loader's callback: the background now shows this leader. */
    public static void onBackgroundLoaded(RoomHeadBaseFragment fragment) {
        // Recording seat 0's uid here means the next updateRoomBackground skips reloading while
        // the same user stays in seat 0.
        fragment.rememberRoomLeader(fragment.getSeatInfo(0));
    }

    /**
     * Uid of the signed-in account; it is read only in onCreateView, and seat taps, tags and the
     * manage button compare seat uids against it.
     */
    public int currentUid ;
    public ImageView roomBackground;
    protected ViewGroup contentView;
    protected TextView titleText;
    protected TextView roomIdText;
    protected CommonTitleBar titleBar;

    protected View manageView;
    protected View footerView;

    protected View overlayView;

    protected View lollyIcon;
    protected TextView lollyCountText;
    /**
     * Reset at the start of each updateSeats pass and set to true only when a listed seat holds
     * currentUid.
     */
    private boolean isMeOnMic = false;
    /**
     * Built with the fragment but registered with VoiceRoomService only between onResume and
     * onPause.
     */
    private RoomStateCallback seatEventListener = new SeatStateListener(this);
    private EventListener refreshListener = new HeadRoomRefreshListener(this);

    private EventListener lollyCountListener = new HeadLollyCountListener(this);

    /**
     * Read once in initSeatViews to size every per-seat array, so later changes in its value do
     * not resize them.
     */
    protected abstract int getSeatCount();

    /**
     * Length of each per-seat array below; index i in every array refers to seat i of the seat
     * list.
     */
    protected int seatCount;
    protected View[] speakingViews;
    protected ImageView[] avatarViews;
    protected TextView[] seatInfoTexts;
    protected TextView[] ownerTags;
    protected TextView[] adminTags;
    protected ImageView[] vestIcons;
    protected View[] mutedIcons;
    protected View[] lockedViews;
    protected View[] applyViews;

    protected ViewGroup seatContainer;
    protected ImageView headerImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arrays only get their length here and every slot starts null, so the view for each
        // index must be assigned before updateSeats or updateSpeakingSeats touch it.
        initSeatViews();
        contentView = (ViewGroup) inflater.inflate(R.layout.fragment_voicerequest_head, container, false);
        seatContainer = (ViewGroup) contentView.findViewById(R.id.position_layout_container);
        roomBackground = (ImageView) contentView.findViewById(R.id.iv_room_background);
        headerImage = (ImageView) contentView.findViewById(R.id.iv_header_image);
        currentUid = ServiceLocator.get(AccountManager.class).getCurrentUid();
        // Paired with unregisterEventListeners in onDestroy, so these listeners stay active even
        // while the fragment is paused.
        registerEventListeners();
        return contentView;
    }

    private void initSeatViews() {
        seatCount = getSeatCount();
        speakingViews = new View[seatCount];
        avatarViews = new ImageView[seatCount];
        seatInfoTexts = new TextView[seatCount];
        ownerTags = new TextView[seatCount];
        adminTags = new TextView[seatCount];
        vestIcons = new ImageView[seatCount];
        mutedIcons = new View[seatCount];
        lockedViews = new View[seatCount];
        applyViews = new View[seatCount];
    }

    @Override
    public void onDestroy() {
        unregisterEventListeners();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with detachSeatListener in onPause, so the service sees the room as visible and
        // delivers seat-state callbacks here only while the fragment is resumed.
        attachSeatListener();

    }

    @Override
    public void onPause() {
        super.onPause();
        detachSeatListener();

    }

    protected void registerEventListeners(){
        // Each event type string must match its twin in unregisterEventListeners exactly, or the
        // listener is never removed.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE",lollyCountListener);
    }
    protected void unregisterEventListeners(){
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE",lollyCountListener);
    }


    private void attachSeatListener(){
        ServiceLocator.get(VoiceRoomService.class).addRoomStateCallback(seatEventListener);
        ServiceLocator.get(VoiceRoomService.class).onRoomVisible();
    }
    private void detachSeatListener(){
        ServiceLocator.get(VoiceRoomService.class).removeRoomStateCallback(seatEventListener);
        ServiceLocator.get(VoiceRoomService.class).onRoomInvisible();
    }


    /**
     * Shows the counter only when seat 0 holds a user (uid above 0); a count of 12 renders as
     * "x12". A null or empty seat list hides both the icon and the text.
     */
    public void updateLollyCount(){
        if(lollyCountText == null || lollyCountText==null){
            return;
        }
        List<RoomMemberInfo> seats = ServiceLocator.get(VoiceRoomService.class).getSeatList();
        if(seats == null || seats.size() <= 0|| seats.get(0).uid <=0){
            lollyCountText.setVisibility(View.GONE);
            lollyIcon.setVisibility(View.GONE);
        }else {
            lollyCountText.setVisibility(View.VISIBLE);
            lollyIcon.setVisibility(View.VISIBLE);
            long count = ServiceLocator.get(VoiceRoomService.class).getLollyCount();
            lollyCountText.setText("x"+count);

        }

    }

    /**
     * An occupied seat opens RoomMemberOpreate in identity rooms and PositionOcuppiedFragment
     * otherwise. An empty seat branches on seatState: 1 is open, 2 is locked, and any other state
     * does nothing.
     */
    protected void handleSeatClick(RoomMemberInfo seatInfo,int index) {
        // Counts as on mic when the user owns the room or is in the set from getOnMicUids, the
        // same set that earns the admin tag in updateSeats.
        boolean isMeOnMic = getRoomInfo().getUid() == currentUid || getOnMicUids().contains(currentUid);
        AppLogger.debug(tag, "click seat============ seatInfo=%s", seatInfo);
        // The uid > 0 test keeps an empty seat from matching when currentUid is itself 0 or
        // negative.
        if (seatInfo.uid == currentUid && seatInfo.uid > 0) {
            // 按到自己的座位
            return;
        }
        if (seatInfo.uid > 0) {
            if (isIdentityRoom()) {
                RoomMemberOpreate fragment = RoomMemberOpreate.newInstance(seatInfo.getMember(), seatInfo.isMuted, index);
                fragment.show(getActivity().getSupportFragmentManager(), "RoomMemberOpreate");
            } else {
                PositionOcuppiedFragment fragment = PositionOcuppiedFragment.newInstance(isMeOnMic, seatInfo, index);
                fragment.show(getActivity().getSupportFragmentManager(), "PositionOcuppiedFragment");
            }
            return;
        }

        switch (seatInfo.seatState) {
            case 1:
                if (isMeOnMic) {
                    PositionAvailableFragment fragment = PositionAvailableFragment.newInstance(isMeOnMic, index);
                    fragment.show(getActivity().getSupportFragmentManager(), "PositionAvailableFragment");
                } else {
                    // A non-null entry for skill 2 in this room takes priority over sitting down
                    // and shows SkillJinyanFragment instead.
                    Object jinyanSkillInfo = ServiceLocator.get(SkillLevelConfig.class).getSkill(2, getRoomInfo().getRid());
                    if (jinyanSkillInfo != null) {
                        SkillJinyanFragment.newInstance().show(getChildFragmentManager(), "SkillJinyanFragment");
                    } else if (!isIdentityRoom() && getRoomInfo().getHostSpeakOnly() == 1) {
                        ToastUtil.show("当前为管理员模式，不能上麦");
                    } else {
                        showToast("");
                        // The outcome arrives through SeatRequestCallback; this method changes no
                        // seat views itself.
                        ServiceLocator.get(VoiceRoomService.class).sitDown(getRoomInfo().getRid(), index, new SeatRequestCallback(this,this));
                    }

                }
                break;
            case 2:
                if (isMeOnMic) {
                    PositionLockedFragment fragment = PositionLockedFragment.newInstance(index);
                    fragment.show(getActivity().getSupportFragmentManager(), "PositionLockedFragment");
                } else {
                    ToastUtil.show("此座位已锁定");

                }
                break;
            default:
                break;
        }
    }


    /**
     * Hook called once per listed seat during updateSeats, after that seat's indicators are hidden
     * and before they are redrawn; empty by default.
     */
    protected void onSeatUpdate(int seatPosition, RoomMemberInfo seatInfo) {
    }

    /**
     * Redraws the whole header from the service's current state: the lolly counter, background,
     * title, host-speak-only toast and manage button, then each seat in turn.
     */
    public void updateSeats() {
        updateLollyCount();
        List<RoomMemberInfo> realSeatList = getSeatList();
        RoomMemberInfo roomLeaderSeatInfo = realSeatList.get(0);
        // The background update must come before rememberRoomLeader, so that its comparison still
        // sees the previous leader's uid.
        updateRoomBackground(roomLeaderSeatInfo);
        rememberRoomLeader(roomLeaderSeatInfo);

        VoiceRoomInfo roomInfo = getRoomInfo();
        titleText.setText(roomInfo.getTitle());

        // Toasts only when the value changes; lastHostSpeakOnly starts at 0, so a room already set
        // to 1 also toasts on the first pass.
        if (isIdentityRoom() && lastHostSpeakOnly != roomInfo.getHostSpeakOnly()) {
            if (roomInfo.getHostSpeakOnly() == 1) {
                ToastUtil.show("本房间已设置为只允许房主与管理员说话");
            } else {
                ToastUtil.show("已解除只允许房主与管理员说话限制");
            }
        }
        lastHostSpeakOnly = roomInfo.getHostSpeakOnly();

        if (currentUid == roomInfo.getUid() || getOnMicUids().contains(currentUid)) {
            manageView.setVisibility(View.VISIBLE);
        } else {
            manageView.setVisibility(View.GONE);
        }

        // Recomputed on every pass, so a user who has left their seat no longer counts as on mic.
        isMeOnMic = false;
        for (int index = 0; index < seatCount; index++) {
            // Seats past the end of the list are skipped and keep whatever they showed last.
            if (index >= realSeatList.size()) {
                continue;
            }
            RoomMemberInfo seatInfo = realSeatList.get(index);
            ImageView avatarView = avatarViews[index];
            // Every indicator is hidden first, so each branch below only turns on what applies to
            // this seat.
            avatarView.setVisibility(View.GONE);
            ownerTags[index].setVisibility(View.GONE);
            adminTags[index].setVisibility(View.GONE);
            seatInfoTexts[index].setVisibility(View.GONE); // 空闲状态默认什么都不显示
            lockedViews[index].setVisibility(View.GONE);
            applyViews[index].setVisibility(View.GONE);
            mutedIcons[index].setVisibility(View.GONE);

            speakingViews[index].setVisibility(View.GONE);


            onSeatUpdate(index, seatInfo);

            // 有人占座
            if (seatInfo.uid > 0) {
                // Only a URL matching WEB_URL is handed to an AvatarLayoutListener on the view
                // tree; any other value, including null, gets the default icon.
                if (seatInfo.avatarUrl != null && Patterns.WEB_URL.matcher(seatInfo.avatarUrl).matches()) {
                    ViewTreeObserver viewTreeObserver = avatarView.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new AvatarLayoutListener(this, avatarView,seatInfo));
                } else {
                    avatarView.setImageResource(R.drawable.default_user_icon);

                }

                String name = ServiceLocator.get(ContactService.class).getDisplayName(seatInfo.uid, seatInfo.nameType);
                seatInfoTexts[index].setText(name);
                avatarView.setVisibility(View.VISIBLE);
                seatInfoTexts[index].setVisibility(View.VISIBLE);

                // 标记此座位是否为房主
                if (seatInfo.uid == roomInfo.getUid()) {
                    ownerTags[index].setVisibility(View.VISIBLE);
                    adminTags[index].setVisibility(View.GONE);
                } else {
                    if(getOnMicUids().contains(seatInfo.uid)){

                        adminTags[index].setVisibility(View.VISIBLE);
                        ownerTags[index].setVisibility(View.GONE);
                    }else {
                        ownerTags[index].setVisibility(View.GONE);
                        adminTags[index].setVisibility(View.GONE);

                    }
                }
                // 标记此人是否被禁言
                if (seatInfo.isMuted) {
                    mutedIcons[index].setVisibility(View.VISIBLE);
                } else {
                    mutedIcons[index].setVisibility(View.GONE);
                }
                if (seatInfo.uid == currentUid) {
                    isMeOnMic = true;
                }
            } else {
                // For an empty seat, state 2 shows the lock view and state 1 shows the apply
                // prompt, each with its own label.
                switch (seatInfo.seatState) {
                    case 2:
                        lockedViews[index].setVisibility(View.VISIBLE);
                        seatInfoTexts[index].setText("已锁定");
                        break;
                    default:
                        break;
                    case 1:
                        applyViews[index].setVisibility(View.VISIBLE);
                        seatInfoTexts[index].setText("我上麦");
                        break;
                }


                // In identity rooms an empty seat 0 gets its own label, which replaces the text
                // set by either case above.
                if(index ==0 && isIdentityRoom()){
                    seatInfoTexts[index].setText("主播赶场中");

                }


                seatInfoTexts[index].setVisibility(View.VISIBLE);
            }

            // Runs for empty seats too, passing their uid of 0 or less to the vest lookup.
            updateVestIcon(seatInfo.uid,vestIcons[index]);
        }

    }


    public void showMenuPopup() {

        VoiceTeamRoomMenuPopup menuPopup = new VoiceTeamRoomMenuPopup();
        Bundle bundle = new Bundle();
        List<RoomMemberInfo> realSeatList = getSeatList();
        // Passes -1 when the seat list is null or empty; otherwise it passes seat 0's uid, which
        // is 0 or less when that seat is empty.
        bundle.putInt("roomLeaderUid",realSeatList==null || realSeatList.size()<=0?-1:realSeatList.get(0).uid);
        menuPopup.setArguments(bundle);
        menuPopup.showPopup(getActivity());
    }

    public void showShareDialog() {
        ShareFragment shareVoiceRoomFragment = ShareFragment.newInstance("FROM_VT", -1, null, null);
        shareVoiceRoomFragment.show(getActivity().getSupportFragmentManager(), "ShareVoiceRoomFragment");

    }

    /**
     * Reads one seat per index up to seatCount or the seat list's size, whichever is smaller; like
     * updateSeats, seats beyond the list keep what they showed. A null speaking list leaves all
     * indicators unchanged.
     */
    public void updateSpeakingSeats(List<Integer> speakingUids) {
        if (speakingUids == null) {
            return;
        }
        List<RoomMemberInfo> mSeatList = getSeatList();
        VoiceRoomInfo roomInfo = getRoomInfo();
        for (int index = 0; index < seatCount && index < mSeatList.size(); index++) {
            RoomMemberInfo seatInfo = mSeatList.get(index);
            // A seat lights up only if its uid is speaking, it is not muted, and either its user
            // is the owner or in the on-mic set, or the room is not host-speak-only.
            if (seatInfo.uid > 0 && speakingUids.contains(seatInfo.uid)) {
                boolean isMeOnMic = roomInfo.getUid() == seatInfo.uid || getOnMicUids().contains(seatInfo.uid);
                boolean hostSpeakOnly = roomInfo.getHostSpeakOnly() != 0;
                boolean canSpeak = isMeOnMic || !hostSpeakOnly;
                if (seatInfo.isMuted || !canSpeak) {
                    // INVISIBLE rather than GONE keeps the indicator's layout space.
                    speakingViews[index].setVisibility(View.INVISIBLE);
                } else {
                    speakingViews[index].setVisibility(View.VISIBLE);
                    // The background is cast to AnimationDrawable, so every speaking view must
                    // have one as its background.
                    AnimationDrawable anim = (AnimationDrawable) speakingViews[index].getBackground();
                    if (anim.isRunning() == false) {
                        anim.start();
                    }
                }
            } else {
                speakingViews[index].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showRoomManage() {
        RoomManageFragment manageFragment = new RoomManageFragment();
        manageFragment.show(getActivity().getSupportFragmentManager(), "RoomManageFragment");
    }

    /**
     * Maps the service's vest key to one of three icons; a null, empty or unrecognised key hides
     * the icon.
     */
    private void updateVestIcon(int uid, ImageView tagIcon) {
        String vest = ServiceLocator.get(VoiceRoomService.class).getVestIcon(uid);
        if (vest == null || "".equals(vest)) {
            tagIcon.setVisibility(View.GONE);
            return;
        }
        tagIcon.setVisibility(View.VISIBLE);
        if (vest.equals("vest_1"))
            tagIcon.setImageResource(R.drawable.vest_icon_1);
        else if (vest.equals("vest_2"))
            tagIcon.setImageResource(R.drawable.vest_icon_2);
        else if (vest.equals("vest_3"))
            tagIcon.setImageResource(R.drawable.vest_icon_3);
        else {
            tagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Uid of seat 0 as last recorded, never below 0; updateRoomBackground compares against it to
     * avoid reloading the same leader.
     */
    private int lastRoomLeaderUid;
    /**
     * Host-speak-only value from the previous updateSeats pass, kept only to detect changes for
     * the toast.
     */
    private int lastHostSpeakOnly;

    private void rememberRoomLeader(RoomMemberInfo roomLeaderSeatInfo) {
        lastRoomLeaderUid = roomLeaderSeatInfo.uid;
        // Clamping makes any negative uid read as 0, the same as an empty seat.
        if (lastRoomLeaderUid < 0) {
            lastRoomLeaderUid = 0;
        }
    }

    /**
     * When seat 0 is empty or null, the bundled room image is blurred and shown on every call;
     * only a real leader goes through the reload check below.
     */
    private void updateRoomBackground(RoomMemberInfo roomLeaderSeatInfo) {
        if (roomLeaderSeatInfo == null || roomLeaderSeatInfo.uid <= 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_room);
            ImageLoadUtil.setBlurredImage(roomBackground, bitmap);
            return ;
        }
        // 只在房主变化时重新加载背景
        if (lastRoomLeaderUid != roomLeaderSeatInfo.uid) {
            BackgroundLoader.getInstance().load(roomLeaderSeatInfo.avatarUrl, roomBackground, new RoomBackgroundCallback(this));
        }
    }

    public boolean isIdentityRoom() {
        VoiceRoomInfo roomInfo = getRoomInfo();
        // Kind 0 marks an identity room; missing room info counts as not identity.
        return roomInfo != null && roomInfo.getKind() == 0;
    }

    public VoiceRoomInfo getRoomInfo() {
        return ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    }

    protected RoomMemberInfo getSeatInfo(int position) {
        return ServiceLocator.get(VoiceRoomService.class).getSeatMember(position);
    }

    protected List<RoomMemberInfo> getSeatList() {
        return ServiceLocator.get(VoiceRoomService.class).getSeatList();
    }

    /**
     * Membership in this set grants seat controls in handleSeatClick, the manage button, the admin
     * tag and the right to speak in host-speak-only rooms.
     */
    protected HashSet<Integer> getOnMicUids() {
        return ServiceLocator.get(VoiceRoomService.class).getOnMicUidSet();
    }

    public void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.position0:
                handleSeatClick(getSeatInfo(0), 1);
                break;
            case R.id.position1:
                handleSeatClick(getSeatInfo(1), 2);
                break;
            case R.id.position2:
                handleSeatClick(getSeatInfo(2), 3);
                break;
            case R.id.position3:
                handleSeatClick(getSeatInfo(3), 4);
                break;
            case R.id.position4:
                handleSeatClick(getSeatInfo(4), 5);
                break;
        }
    }
}
