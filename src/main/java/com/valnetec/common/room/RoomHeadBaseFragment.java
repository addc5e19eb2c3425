/*
 * Base fragment for a voice room header that shows a fixed row of seats, with the seat count
 * supplied by the subclass through getSeatCount. onCreateView sizes the per-seat view arrays,
 * inflates the layout and reads the current uid, and registers two event listeners that onDestroy
 * removes; onResume and onPause add and remove a seat-change listener on MainApi. refreshAllSeats
 * reads the seat list and room settings from MainApi and redraws every seat, the background and
 * the header, recording whether the current user holds a seat, while updateSpeakingState only
 * toggles the speaking animations. Clicks on the member views go to onSeatClick, which opens a
 * dialog, shows a toast or requests the seat, depending on the seat's state and the user's rights.
 */
package com.valnetec.common.room;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.room.dialog.MyMicFragment;
import com.valnetec.common.room.dialog.PositionAvailableFragment;
import com.valnetec.common.room.dialog.PositionLockedFragment;
import com.valnetec.common.room.dialog.PositionOcuppiedFragment;
import com.valnetec.common.room.dialog.RoomMemberOpreate;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;
import com.valnetec.common.skill.SkillJinyanFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.HashSet;
import java.util.List;

import unnamed.RoomUserListListener;
import unnamed.HeadRefreshEventListener;
import unnamed.HeadUpdateEventListener;
import unnamed.SeatResultCallback;
import unnamed.HeadImageLayoutListener;
import unnamed.SeatImageLoadListener;
import unnamed.ImageLoadUtil;
import unnamed.BadgeImageHelper;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ContactService;
import unnamed.MainApi;
import unnamed.IdListCallback;
import unnamed.ServiceLocator2;
import unnamed.SkillService;
import unnamed.SeatInfo;
import unnamed.VoiceRoomInfo;
import unnamed.PlatformUtils;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

public abstract class RoomHeadBaseFragment extends BaseFragment implements View.OnClickListener
{
    private static final String TAG = "RoomHeadBaseFragment";

    /**
     * Reset to false at the start of each refreshAllSeats pass and set to true when a seat's uid
     * equals myUid; read from outside through the static isMySeatOccupied.
     */
    private boolean mySeatOccupied = false;

    public ImageView bloomIcon;

    protected TextView lollyCountText;

    protected View lollyCountLayout;

    /**
     * hostSpeakOnly value seen on the previous refresh; the owner-room toast fires only when the
     * new value differs, so with the initial 0, a first refresh reading 1 in an owner room already
     * shows the toast.
     */
    private int lastHostSpeakOnly;

    protected ViewGroup contentView;

    protected ViewGroup rootView;

    protected View headerLayout;

    protected int seatCount;

    /**
     * All per-seat arrays are seatCount long and indexed by 0-based seat position; they start with
     * null entries, and refreshAllSeats calls methods on each entry it visits, so they must be
     * filled before it runs.
     */
    protected View[] speakingViews;

    protected ImageView[] seatFrames;

    protected TextView[] nameViews;

    protected TextView[] tagViews;

    protected TextView[] subtitleViews;

    protected ImageView[] vestViews;

    protected View[] muteViews;

    protected View[] handViews;

    protected View[] lockedViews;

    protected View[] takenViews;

    protected TextView[] extraTextViews;

    public int myUid;

    /**
     * Uid of seat 0, never below 0; updateBackground compares against the value from the previous
     * refresh before updateLeader overwrites it.
     */
    protected int leaderUid;

    public ImageView backgroundImage;

    protected ImageView taskImage;

    protected CommonTitleBar titleBar;

    protected TextView titleText;

    protected TextView subtitleText;

    protected View headerView;

    protected View footerView;

    /**
     * Registered on MainApi only between onResume and onPause.
     */
    private IdListCallback seatChangeListener = new RoomUserListListener(this);

    /**
     * Both event listeners stay registered from onCreateView until onDestroy.
     */
    private EventListener teamRoomRefreshListener = new HeadRefreshEventListener(this);

    private EventListener lollyCountListener = new HeadUpdateEventListener(this);

    protected abstract int getSeatCount();

    /**
     * Static accessor that hides the loading indicator, the counterpart of showLoading in
     * onSeatClick.
     */
    public static void refreshFragment(RoomHeadBaseFragment fragment)
    {
        fragment.hideLoading();
    }

    /**
     * Returns the value computed by the most recent refreshAllSeats, false before any refresh.
     */
    public static boolean isMySeatOccupied(RoomHeadBaseFragment fragment)
    {
        return fragment.mySeatOccupied;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The arrays are sized before anything else; getSeatCount is called only here, so the
        // count stays fixed for this view's life.
        initSeatArrays();
        this.rootView = ((ViewGroup)inflater.inflate(R.layout.fragment_room_head_base, container, false));
        this.contentView = ((ViewGroup)this.rootView.findViewById(R.id.voice_room_head_content));
        this.backgroundImage = ((ImageView)this.rootView.findViewById(R.id.image_bg));
        this.taskImage = ((ImageView)this.rootView.findViewById(R.id.image_task));
        this.headerLayout = this.rootView.findViewById(R.id.voice_room_header_layout);
        // The uid is read once per view creation and used in every later ownership comparison.
        this.myUid = ServiceLocator2.get(UserManager.class).getCurrentUid();
        // Paired with unregisterEvents in onDestroy.
        registerEvents();
        return this.rootView;
    }

    private void initSeatArrays()
    {
        this.seatCount = getSeatCount();
        this.speakingViews = new View[this.seatCount];
        this.seatFrames = new ImageView[this.seatCount];
        this.nameViews = new TextView[this.seatCount];
        this.tagViews = new TextView[this.seatCount];
        this.subtitleViews = new TextView[this.seatCount];
        this.vestViews = new ImageView[this.seatCount];
        this.muteViews = new View[this.seatCount];
        this.handViews = new View[this.seatCount];
        this.lockedViews = new View[this.seatCount];
        this.takenViews = new View[this.seatCount];
        this.extraTextViews = new TextView[this.seatCount];
    }

    @Override
    public void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seat changes are only listened to while the fragment is visible; detachRoomListener
        // undoes this in onPause.
        attachRoomListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachRoomListener();
    }

    protected void registerEvents()
    {
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", this.teamRoomRefreshListener);
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", this.lollyCountListener);
    }

    protected void unregisterEvents()
    {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", this.teamRoomRefreshListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", this.lollyCountListener);
    }

    private void attachRoomListener()
    {
        ServiceLocator2.get(MainApi.class).addIdListener(this.seatChangeListener);
        ServiceLocator2.get(MainApi.class).getLabels();
    }

    private void detachRoomListener()
    {
        ServiceLocator2.get(MainApi.class).removeIdListener(this.seatChangeListener);
        ServiceLocator2.get(MainApi.class).getMessages();
    }

    /**
     * Does nothing unless lollyCountLayout has been assigned, and then also needs bloomIcon and
     * lollyCountText. When getTimeout() is 1, the bloom icon follows getUnitCount(): 0 gives the
     * sun picture, 1 gives one picture, and any other value, including negatives, gives the third.
     * The count layout is shown only when the first seat exists and has a uid above 0, with the
     * text taken from getServerTime; otherwise it is hidden.
     */
    public void updateHeaderInfo()
    {
        if ((this.lollyCountLayout != null))
        {
            if (ServiceLocator2.get(MainApi.class).getTimeout() == 1)
            {
                int itemCount = ServiceLocator2.get(MainApi.class).getUnitCount();
                if (itemCount == 0)
                {
                    this.bloomIcon.setImageResource(R.drawable.pic_present_sun);
                }
                else if (itemCount == 1)
                {
                    this.bloomIcon.setImageResource(R.drawable.icon2_weikaihua);
                }
                else
                {
                    this.bloomIcon.setImageResource(R.drawable.icon2_yikaihua);
                }
            }
            List<SeatInfo> list = ServiceLocator2.get(MainApi.class).getBannerList();
            if ((list != null) && (list.size() > 0) && (list.get(0).uid > 0))
            {
                this.lollyCountLayout.setVisibility(View.VISIBLE);

                long serverTime = ServiceLocator2.get(MainApi.class).getServerTime();
                this.lollyCountText.setText(serverTime + "");
            }
            else
            {
                this.lollyCountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position is 1-based here, as passed by onClick. canManage holds for the room's owner uid, a
     * uid in the mic set, or a privileged current user. Occupied seats open a dialog, chosen by
     * whether the seat is the user's own and by the room kind; empty seats branch on seatStatus: 1
     * is open, 2 is locked, and any other value does nothing.
     */
    protected void onSeatClick(SeatInfo seatInfo, int position)
    {
        // The room owner, listed users and privileged users may manage seats
        boolean canManage;
        if ((getRoomInfo().getUid() != this.myUid) && (!getMicUids().contains(this.myUid)) && (!ServiceLocator2.get(UserManager.class).isPrivileged()))
            canManage = false;
        else
            canManage = true;
        Logger2.debug(TAG, "click seat============ seatInfo=%s", seatInfo);
        // The uid > 0 test keeps an empty seat (uid 0) from opening MyMicFragment even if myUid
        // were 0.
        if ((seatInfo.uid == this.myUid) && (seatInfo.uid > 0))
        {
            new MyMicFragment().show(getActivity().getSupportFragmentManager(), "MyMicFragment");
        }
        else if (seatInfo.uid > 0)
        {
            if (isOwnerRoom())
                RoomMemberOpreate.newInstance(seatInfo.toUserProfile(), seatInfo.isSilenced, position)
                        .show(getActivity().getSupportFragmentManager(), "RoomMemberOpreate");
            else
                PositionOcuppiedFragment.newInstance(canManage, seatInfo, position)
                        .show(getActivity().getSupportFragmentManager(), "PositionOcuppiedFragment");
        }
        else
        {
            switch (seatInfo.seatStatus)
            {
                case 1:
                    // Managers get the management dialog instead of taking the seat directly.
                    if (canManage)
                    {
                        PositionAvailableFragment.newInstance(canManage, position)
                                .show(getActivity().getSupportFragmentManager(), "PositionAvailableFragment");
                        break;
                    }
                    // 禁言 (buffer 2) in this room: its notice instead of asking for the seat
                    if (ServiceLocator2.get(SkillService.class).findSkill(2, getRoomInfo().getRid()) != null)
                    {
                        SkillJinyanFragment.newInstance().show(getActivity().getSupportFragmentManager(), "SkillJinyanFragment");
                        break;
                    }
                    // Reached only by non-managers without the buffer; host-speak-only blocks
                    // taking a seat only outside owner rooms.
                    if ((!isOwnerRoom()) && (getRoomInfo().getHostSpeakOnly() == 1))
                    {
                        ToastDialogUtil.showToast("当前为管理员模式，不能上麦");
                        break;
                    }
                    // The indicator is shown only on this path, after all checks pass, just before
                    // the asynchronous seat request for this 1-based position.
                    showLoading("");
                    ServiceLocator2.get(MainApi.class).fetchNamed(getRoomInfo().getRid(), position, new SeatResultCallback(this, this));
                    break;
                case 2:
                    if (canManage)
                    {
                        PositionLockedFragment.newInstance(position)
                                .show(getActivity().getSupportFragmentManager(), "PositionLockedFragment");
                        break;
                    }
                    ToastDialogUtil.showToast("此座位已锁定");
                    break;
                default:
            }
        }
    }

    /**
     * Hook called for each seat by refreshAllSeats after its views are hidden and before the base
     * class sets them, with a 0-based position. The base class later overwrites the name, frame
     * and mute views, but tagViews and subtitleViews are only hidden beforehand, so whatever the
     * hook shows there stays.
     */
    protected void onBindSeat(int position, SeatInfo seat)
    {
    }

    /**
     * Maps the badge string from getFormat to one of five drawables; null, empty or any unknown
     * value hides the view.
     */
    private void setVestBadge(int uid, ImageView imageView)
    {
        String microphoneBadge = ServiceLocator2.get(MainApi.class).getFormat(uid);
        if ((microphoneBadge != null) && (!"".equals(microphoneBadge)))
        {
            imageView.setVisibility(View.VISIBLE);
            if (microphoneBadge.equals("vest_host"))
            {
                imageView.setImageResource(R.drawable.icon2_fangzhu);
                return;
            }
            //admin管理
            if (microphoneBadge.equals("vest_admin"))
            {
                imageView.setImageResource(R.drawable.icon2_guanli);
                return;
            }
            if (microphoneBadge.equals("vest_1"))
            {
                imageView.setImageResource(R.drawable.icon2_tuhao);
                return;
            }
            if (microphoneBadge.equals("vest_2"))
            {
                imageView.setImageResource(R.drawable.icon2_guizu);
                return;
            }
            if (microphoneBadge.equals("vest_3"))
            {
                imageView.setImageResource(R.drawable.icon2_jiabin);
                return;
            }
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * refreshAllSeats calls this on the same vest view right after setVestBadge, passing the
     * seat's roleKey.
     */
    private void loadSeatFrame(SeatInfo seatInfo, ImageView imageView)
    {
        BadgeImageHelper.displaySecondaryIcon(imageView, seatInfo.roleKey);
    }

    /**
     * Result follows PlatformUtils.isSdkPlatform alone.
     */
    public static boolean isFeatureEnabled()
    {
        return PlatformUtils.isSdkPlatform();
    }

    public void refreshAllSeats()
    {
        // The header is updated even when the seat list turns out to be null or empty.
        updateHeaderInfo();
        List seats = getSeatList();
        if ((seats == null) || (seats.size() == 0))
            return;
        SeatInfo leaderSeat = (SeatInfo)seats.get(0);
        // Background before leader: updateBackground compares against the old leaderUid, so the
        // head image reloads only when the occupant of seat 0 changes.
        updateBackground(leaderSeat);
        updateLeader(leaderSeat);
        VoiceRoomInfo roomInfo = getRoomInfo();
        if ((!isOwnerRoom()) && (this.titleText != null))
            this.titleText.setText(roomInfo.getTitle());
        // "本房间已设置为只允许房主与管理员说话" means only the owner and admins may now speak, and the other toast
        // means that limit is lifted.
        if ((isOwnerRoom()) && (this.lastHostSpeakOnly != roomInfo.getHostSpeakOnly()))
        {
            if (roomInfo.getHostSpeakOnly() == 1)
                ToastDialogUtil.showToast("本房间已设置为只允许房主与管理员说话");
            else
                ToastDialogUtil.showToast("已解除只允许房主与管理员说话限制");
        }
        this.lastHostSpeakOnly = roomInfo.getHostSpeakOnly();
        this.mySeatOccupied = false;
        // Runs up to the smaller of seatCount and the list size; with seatCount 5 and three seats
        // listed, seats 0 to 2 are redrawn and 3 and 4 keep their previous views.
        for (int i = 0; (i < this.seatCount) && (i < seats.size()); i++)
        {
            SeatInfo seat = (SeatInfo)seats.get(i);
            ImageView seatFrame = this.seatFrames[i];
            seatFrame.setVisibility(View.GONE);
            this.tagViews[i].setVisibility(View.GONE);
            this.subtitleViews[i].setVisibility(View.GONE);
            this.nameViews[i].setVisibility(View.GONE);
            this.lockedViews[i].setVisibility(View.GONE);
            this.takenViews[i].setVisibility(View.GONE);
            this.muteViews[i].setVisibility(View.GONE);
            this.handViews[i].setVisibility(View.GONE);
            this.speakingViews[i].setVisibility(View.GONE);
            // Every view is hidden first, so each pass starts from a blank seat whatever the seat
            // held before.
            onBindSeat(i, seat);
            if (seat.uid > 0)
            {
                //如果seatInfo头像为网址
                if ((seat.headImg != null) && (Patterns.WEB_URL.matcher(seat.headImg).matches()))
                    seatFrame.getViewTreeObserver().addOnGlobalLayoutListener(new HeadImageLayoutListener(this,seatFrame,seat));
                else
                    seatFrame.setImageResource(R.drawable.head_unkonw_r);
                String displayName = ServiceLocator2.get(ContactService.class).getDisplayName(seat.uid, seat.nickName);
                this.nameViews[i].setText(displayName);
                seatFrame.setVisibility(View.VISIBLE);
                this.nameViews[i].setVisibility(View.VISIBLE);
                if (seat.isSilenced)
                    this.muteViews[i].setVisibility(View.VISIBLE);
                else
                    this.muteViews[i].setVisibility(View.GONE);
                if (seat.uid == this.myUid)
                {
                    this.mySeatOccupied = true;
                    // The hand view appears on the user's own seat unless getTotalCount() returns
                    // 1.
                    if (ServiceLocator2.get(MainApi.class).getTotalCount() == 1)
                        this.handViews[i].setVisibility(View.GONE);
                    else
                        this.handViews[i].setVisibility(View.VISIBLE);
                }
            }
            else
            {
            	
            	//位置空
                switch (seat.seatStatus)
                {
                    case 1:
                        this.takenViews[i].setVisibility(View.VISIBLE);
                        this.nameViews[i].setText("我上麦");
                        break;
                    case 2:
                        this.lockedViews[i].setVisibility(View.VISIBLE);
                        this.nameViews[i].setText("已锁定");
                        break;
                    default:
                }
                // In owner rooms an empty seat 0 always shows this label, replacing the status
                // label set just above.
                if ((i == 0) && (isOwnerRoom()))
                {
                    this.nameViews[i].setText("主播赶场中");
                }
                this.nameViews[i].setVisibility(View.VISIBLE);
            }
            // The vest view is hidden first, so a seat whose badge string matches nothing ends up
            // hidden.
            this.vestViews[i].setVisibility(View.GONE);
            setVestBadge(seat.uid, this.vestViews[i]);
            loadSeatFrame(seat, this.vestViews[i]);
        }
    }

    /**
     * The menu receives seat 0's uid as roomLeaderUid, or -1 when the seat list is null or empty.
     */
    public void showRoomMenu()
    {
        VoiceTeamRoomMenuPopup menuPopup = new VoiceTeamRoomMenuPopup();
        Bundle args = new Bundle();
        List seats = getSeatList();
        int i;
        if ((seats != null) && (seats.size() > 0))
            i = ((SeatInfo)seats.get(0)).uid;
        else
            i = -1;
        args.putInt("roomLeaderUid", i);
        menuPopup.setArguments(args);
        menuPopup.show(getActivity());
    }

    /**
     * A null uid list leaves every indicator unchanged.
     */
    public void updateSpeakingState(List<Integer> speakingUids)
    {
        if (speakingUids != null)
        {
            List seats = getSeatList();
            VoiceRoomInfo roomInfo = getRoomInfo();
            // Like refreshAllSeats, this loop stops at the shorter of seatCount and the seat list,
            // and does nothing when the list is null.
            for (int i = 0; (seats != null) && (i < this.seatCount) && (i < seats.size()); i++)
            {
                SeatInfo seat = (SeatInfo)seats.get(i);
                if ((seat.uid > 0) && (speakingUids.contains(Integer.valueOf(seat.uid))))
                {
                    int j;
                    // A speaker counts when they own the room, are in the mic set, or the room is
                    // not host-speak-only; the privileged check is on the current user, not the
                    // seat's user.
                    if ((roomInfo.getUid() == seat.uid) || (getMicUids().contains(Integer.valueOf(seat.uid))) || (roomInfo.getHostSpeakOnly() == 0) || (ServiceLocator2.get(UserManager.class).isPrivileged()))
                        j = 1;
                    else
                        j = 0;
                    if ((!seat.isSilenced) && (j != 0))
                    {
                        this.speakingViews[i].setVisibility(View.VISIBLE);
                        // The speaking view's background must be an AnimationDrawable or the cast
                        // throws; an animation already running is left alone rather than
                        // restarted.
                        AnimationDrawable animation = (AnimationDrawable)this.speakingViews[i].getBackground();
                        if (!animation.isRunning())
                            animation.start();
                    }
                    else
                    {
                        // INVISIBLE keeps the indicator's layout space, unlike the GONE used by
                        // refreshAllSeats.
                        this.speakingViews[i].setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    this.speakingViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Negative uids are clamped, so -1 is stored as 0, the same value as an empty seat.
     */
    private void updateLeader(SeatInfo seatInfo) {
        this.leaderUid = seatInfo.uid;
        if (this.leaderUid < 0) {
            this.leaderUid = 0;
        }
    }

    /**
     * An occupied leader seat with a new uid loads that user's head image into the background; the
     * same leader loads nothing; a null seat or an empty seat gets the blurred default drawable.
     */
    private void updateBackground(SeatInfo seatInfo)
    {
        if ((seatInfo != null) && (seatInfo.uid > 0))
        {
            if (this.leaderUid != seatInfo.uid)
                ImageLoader.getInstance().displayImage(seatInfo.headImg,this.backgroundImage, null, new SeatImageLoadListener(this));
        }
        else{
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radio_normal_bg);
            ImageLoadUtil.setBlurredImage(this.backgroundImage, bitmap);
        }
    }

    /**
     * Kind 0 marks an owner room; a null room info gives false.
     */
    public boolean isOwnerRoom()
    {
        VoiceRoomInfo roomInfo = getRoomInfo();
        return (roomInfo != null) && (roomInfo.getKind() == 0);
    }

    public VoiceRoomInfo getRoomInfo() {
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

    protected SeatInfo getSeatInfo(int position) {
        return ServiceLocator2.get(MainApi.class).getSeat(position);
    }

    /**
     * The seat list is the list MainApi returns from getBannerList, also read by updateHeaderInfo.
     */
    public List<SeatInfo> getSeatList() {
        return ServiceLocator2.get(MainApi.class).getBannerList();
    }

    protected HashSet<Integer> getMicUids()
    {
        return ServiceLocator2.get(MainApi.class).getTagSet();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.member1)
            onSeatClick(getSeatInfo(0), 1);
        else if (i == R.id.member2)
            onSeatClick(getSeatInfo(1), 2);
        else if (i == R.id.member3)
            onSeatClick(getSeatInfo(2), 3);
        else if (i == R.id.member4)
            onSeatClick(getSeatInfo(3), 4);
        else if (i == R.id.member5)
            onSeatClick(getSeatInfo(4), 5);
    }
}
