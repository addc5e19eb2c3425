/*
 * Presenter for a voice room's head area. It reads seat and room state from MainApi and user data
 * from SkillService, and turns seat taps into dialogs, toasts or a seat request whose result goes
 * to SeatMoveCallback2. onEnter and onLeave add and remove the seat id listener. onPause registers
 * the refresh-event listener and redraws the seats; onResume unregisters it through onShow and
 * shuts down the icon thread. Icons load on a HandlerThread created on demand: loadIcon queues
 * message 1, handleWorkMessage reads the cached bitmap and posts a BlurImageTask back through
 * getHandler().
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.MyMicFragment;
import com.valnetec.common.room.dialog.PositionAvailableFragment;
import com.valnetec.common.room.dialog.PositionLockedFragment;
import com.valnetec.common.room.dialog.PositionOcuppiedFragment;
import com.valnetec.common.room.dialog.RoomMemberOpreate;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;
import com.valnetec.common.skill.SkillJinyanFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RoomHeadPresenter2 extends VoiceRoomPresenter implements RoomPresenter {

    /**
     * Package-visible so SeatMoveCallback2 and SeatUpdateTask can reach the view directly.
     */
    final RoomViewBase view;
    private final FragmentActivity activity;
    protected final MainApi roomService;
    protected final SkillService userInfoService;
    protected final StatsApi gameService;
    /**
     * getStateCache and getTypeStates both return this one map instance, which is never replaced.
     */
    private final Map<BullState, Object> extraData = new HashMap<>();
    /**
     * Holds the signed-in uid, not a seat index. It is read once in the constructor, so a later
     * sign-in or sign-out does not change it.
     */
    private final int mySeatNumber;
    /**
     * Null until getWorkHandler creates it; onResume quits its looper and sets it back to null.
     */
    private RoomHeadHandler workHandler;

    @Override
    public void onResume() {
        // onShow unregisters the refresh listener that onPause registered.
        this.onShow();
        if (this.workHandler != null) {
            // Pending icon loads are dropped before the looper quits, and that ends the
            // HandlerThread. The next getWorkHandler call starts a new one.
            this.workHandler.removeCallbacksAndMessages(null);
            this.workHandler.getLooper().quit();
            this.workHandler = null;
        }
        super.onResume();
    }

    public static boolean isSupported() {
        return PlatformUtils.isSdkPlatform();
    }

    public RoomHeadPresenter2(FragmentActivity activity, RoomViewBase view) {
        this.activity = activity;
        this.view = view;
        this.mySeatNumber = this.findMySeatNumber();
        // Services are looked up once here, but some branches of onSeatClicked look MainApi,
        // SkillService and StatsApi up again.
        this.roomService = ServiceLocator2.get(MainApi.class);
        this.userInfoService = ServiceLocator2.get(SkillService.class);
        this.gameService = ServiceLocator2.get(StatsApi.class);
    }

    /** The signed-in user's uid (0 when signed out). */
    private int findMySeatNumber() {
        UserManager users = ServiceLocator2.get(UserManager.class);
        return users == null ? 0 : users.getUid();
    }

    /** The signed-in user's uid. */
    public int getMyUid() {
        return this.mySeatNumber;
    }

    /** The uid on seat 0 (the announcer / room leader), -1 without seats. */
    public int getAnnouncerUid() {
        return this.getSeatUid(0);
    }

    /** The tag this presenter's request callbacks carry (released with the presenter). */
    protected Object getCallbackTag() {
        return this.self();
    }

    /** The per-state extras the seats are drawn with. */
    protected Map<BullState, Object> getStateCache() {
        return this.extraData;
    }

    /** Whether the signed-in user is a manager of the app (super manager). */
    protected boolean isManager() {
        UserManager users = ServiceLocator2.get(UserManager.class);
        return users != null && users.isAdmin();
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public MainApi getRoomState() {
        return this.roomService;
    }

    public final int getSeatUid(int index) {
        List<SeatInfo> seats = this.roomService.getBannerList();
        // The index must be non-negative. A null list or an index at or past the end gives -1; for
        // example, index 3 on a three-seat list gives -1.
        int uid = seats != null && index < seats.size() ? seats.get(index).uid : -1;
        return uid;
    }

    @Override
    public final int getSeatCount() {
        // Returns the uid on seat 0, the same value as getAnnouncerUid, not a number of seats;
        // openMemberList passes it on as roomLeaderUid.
        return this.getSeatUid(0);
    }

    public final boolean isFreeMode() {
        boolean freeMode = true;
        VoiceRoomInfo roomInfo = this.getRoomInfo2();
        // A missing VoiceRoomInfo counts as not free; only kind 0 is free mode.
        if (roomInfo == null || roomInfo.getKind() != 0) {
            freeMode = false;
        }
        return freeMode;
    }

    public final boolean isSelfOnSeat() {
        boolean onSeat = false;
        // A uid of 0 or below is never treated as seated, so it cannot match a seat holding uid 0.
        if (this.mySeatNumber <= 0) {
        } else {
            List<SeatInfo> seats = this.getSeatList();
            if (seats != null && seats.size() > 0) {
                Iterator<SeatInfo> iterator = seats.iterator();

                // Linear scan that stops at the first seat whose uid equals the user's.
                while (iterator.hasNext()) {
                    if (iterator.next().uid == this.mySeatNumber) {
                        onSeat = true;
                        break;
                    }
                }
            }
        }

        return onSeat;
    }

    @Override
    public int getSeatLimit() {
        return this.roomService.getTotalCount();
    }

    @Override
    public boolean isSeatLocked(int uid) {
        // Membership test on MainApi's tag set; onSeatClicked calls it with the user's own uid
        // when it works out manage rights.
        return this.roomService.getTagSet().contains(uid);
    }

    @Override
    public String getRoomId() {
        VoiceRoomInfo roomInfo = this.getRoomInfo2();
        // Gives an empty string, not null, when room settings are absent.
        return roomInfo != null ? roomInfo.getRid() : "";
    }

    public int getCurrentUid() {
        VoiceRoomInfo roomInfo = this.getRoomInfo2();
        // Gives -1 without room settings; onSeatClicked compares this with the user's uid to
        // decide canManage.
        return roomInfo != null ? roomInfo.getUid() : -1;
    }

    @Override
    public List<SeatInfo> getSeatList() {
        return this.roomService.getBannerList();
    }

    public VoiceRoomInfo getRoomInfo2() {
        return this.roomService.getSettings();
    }

    @Override
    public BufferUser findSeat(int uid, String name) {
        BufferUser user = this.userInfoService.findBufferUser(uid, name);
        return user;
    }

    @Override
    public BufferUser getSeatInfo(int uid) {
        return userInfoService.getOtherBuffer(uid);
    }

    protected void refreshSeats() {
        // Room settings and the seat list are read again on each call, so the view gets MainApi's
        // current state.
        this.view.updateSeats(getRoomInfo2(), getSeatList());
    }

    @Override
    public void onEnter() {
        // Seat id updates reach PresenterSeatListener from here until onLeave removes the same
        // listener instance.
        this.roomService.addIdListener(this.seatListener);
        this.roomService.getLabels();
    }

    @Override
    public void onLeave() {
        this.roomService.removeIdListener(this.seatListener);
        this.roomService.getMessages();
    }

    @Override
    public void openMemberList() {
        VoiceTeamRoomMenuPopup dlg = new VoiceTeamRoomMenuPopup();
        Bundle bundle = new Bundle();
        // The dialog gets the uid on seat 0 under the key roomLeaderUid.
        bundle.putInt("roomLeaderUid", getSeatCount());
        dlg.setArguments(bundle);
        dlg.show(getActivity());
    }

    private void getRoomConfig() {
        // Registers refreshListener for the voice team room refresh event; onShow unregisters the
        // same instance.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", this.refreshListener);
    }


    protected final Handler getWorkHandler() {
        if (this.workHandler == null) {
            // The second argument is the thread's android.os.Process priority.
            HandlerThread thread = new HandlerThread("RoomHeadPresenterImpl", 10);
            // The thread must be started before getLooper(); getLooper blocks until the looper is
            // ready.
            thread.start();
            this.workHandler = new RoomHeadHandler(this, thread.getLooper());
        }

        return this.workHandler;
    }

    /**
     * Runs on the work thread. Only what 1 is handled, and other messages do nothing.
     */
    protected void handleWorkMessage(RoomHeadHandler roomHeadHandler, Message msg) {
        switch (msg.what) {
            case 1: {
                // Message 1 carries the pair {url, callback} that loadIcon built.
                Object[] args = (Object[]) msg.obj;
                String url = (String) args[0];
                ResultCallbackBase callback = (ResultCallbackBase) args[1];
                // The bitmap comes only from ImageLoadHelper's cache; a cache miss gives null and
                // so the default background.
                Bitmap bitmap = ImageLoadHelper.getCachedBitmap(url);
                BitmapDrawable bitmapDrawable = null;
                if (bitmap != null) {
                    bitmapDrawable = new BitmapDrawable(this.getActivity().getResources(), bitmap);
                }

                // fall back to the default background when no bitmap could be loaded
                Drawable drawable = bitmapDrawable != null ? bitmapDrawable : CompatUtil.getDrawable3(this.getActivity(), R.drawable.radio_normal_bg);
                // The result is posted through getHandler() so the callback runs on that handler's
                // thread, not on the work thread. BlurImageTask reports code 0 unless the fallback
                // drawable is also null.
                this.getHandler().post(new BlurImageTask(this, callback, drawable));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refresh listener stays registered until onResume unregisters it.
        this.getRoomConfig();
        this.refreshSeats();
    }

    private void onShow() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", this.refreshListener);
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before any
     * lifecycle call; each one wraps this presenter.
     */
    private IdListCallback seatListener = new PresenterSeatListener(this);
    private EventListener refreshListener = new RefreshEventListener2(this);


    @Override
    public void onSeatClicked(int position) {
        boolean notInGame = true;
        List<SeatInfo> seats = this.getSeatList();
        // A null seat list or an out-of-range position is ignored.
        if (seats != null && position >= 0 && position < seats.size()) {
            SeatInfo seat = seats.get(position);
            // canManage is true when the user's uid equals the room's uid, is in the tag set, or
            // the user is an app admin.
            boolean canManage = this.getCurrentUid() == this.mySeatNumber || this.isSeatLocked(this.mySeatNumber) || this.isManager();
            // The user's own seat needs a matching, positive uid, so uid 0 never counts as the
            // user.
            if (seat.uid == this.mySeatNumber && seat.uid > 0) {
                if (ServiceLocator2.get(BullFightService.class).isInGame()) {
                    notInGame = false;
                }

                // Dialogs get 1-based seat numbers (position + 1). The last argument is 1 when no
                // bull fight game is running and 0 during one.
                MyMicFragment.newInstance(seat.toUserProfile(), position + 1, notInGame ? 1 : 0).show(this.getActivity().getSupportFragmentManager(), "MyMicFragment");
            } else if (seat.uid > 0) {
                // Someone else's seat: free mode offers member operations, and other modes show
                // the occupied-seat dialog with canManage.
                if (this.isFreeMode()) {
                    RoomMemberOpreate memberDialog = RoomMemberOpreate.newInstance(seat.toUserProfile(), seat.isSilenced, position + 1);
                    memberDialog.show(this.getActivity().getSupportFragmentManager(), "RoomMemberOpreate");
                } else {
                    PositionOcuppiedFragment.newInstance(canManage, seat, position + 1).show(this.getActivity().getSupportFragmentManager(), "PositionOcuppiedFragment");
                }
            } else {
                // Empty seat (uid 0 or below). Without room settings nothing happens; only
                // seatStatus 1 and 2 are handled, and other values do nothing.
                VoiceRoomInfo roomInfo = this.getRoomInfo2();
                if (roomInfo != null) {
                    switch (seat.seatStatus) {
                        // Checks run in order: managers get the open-seat dialog, then an active
                        // skill 2 in this room shows its notice, then free mode or hostSpeakOnly
                        // other than 1 allows a request, otherwise a refusal toast.
                        case 1: {
                            if (canManage) {
                                PositionAvailableFragment.newInstance(true, position + 1).show(this.getActivity().getSupportFragmentManager(), "PositionAvailableFragment");
                            } else if (ServiceLocator2.get(SkillService.class).findSkill(2, roomInfo.getRid()) != null) {
                                // 禁言 (buffer 2) in this room: its notice instead of asking for the seat
                                SkillJinyanFragment.newInstance().show(this.getActivity().getSupportFragmentManager(), "SkillJinyanFragment");
                            } else if (this.isFreeMode() || roomInfo.getHostSpeakOnly() != 1) {
                                // While stats are ready and the user's uid is valid in MainApi,
                                // the move is refused with a toast and no request goes out.
                                if (ServiceLocator2.get(StatsApi.class).isStatsReady() && ServiceLocator2.get(MainApi.class).isItemValid(ServiceLocator2.get(UserManager.class).getUid())) {
                                    ToastDialogUtil.showToast("游戏进行中，不能变换位置");
                                } else {
                                    // An empty toast is shown before the request;
                                    // SeatMoveCallback2 calls view.onResume() when the result
                                    // comes back.
                                    this.view.showToast("");
                                    // The request sends a 1-based seat number, and this
                                    // presenter's self() is the callback owner.
                                    ServiceLocator2.get(MainApi.class).fetchNamed(this.getRoomId(), position + 1, new SeatMoveCallback2(this, this.self()));
                                }

                            } else {
                                ToastDialogUtil.showToast("当前为管理员模式，不能上麦");
                            }

                            break;
                        }
                        // Locked seat: managers get the locked-seat dialog and others a toast.
                        // This is the last case, so it needs no break.
                        case 2: {
                            if (canManage) {
                                PositionLockedFragment.newInstance(position + 1).show(this.getActivity().getSupportFragmentManager(), "PositionLockedFragment");
                            } else {
                                ToastDialogUtil.showToast("此座位已锁定");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadIcon(String url, int colorRes, ResultCallbackBase<Drawable> callback) {
        // A null or empty url is answered at once on the caller's thread with a solid color
        // drawable and code 0.
        if (TextUtils.isEmpty(url)) {
            callback.onResult(0, null, new ColorDrawable(CompatUtil.getColor2(this.getActivity(), colorRes)));
        } else {
            // Removing pending message 1 first means only the newest queued request is loaded.
            // Callbacks of dropped requests are never called.
            this.getWorkHandler().removeMessages(1);
            this.getWorkHandler().obtainMessage(1, new Object[]{url, callback}).sendToTarget();
        }
    }

    @Override
    public Map<BullState, Object> getTypeStates() {
        return this.extraData;
    }

    @Override
    public void onRoomTypeChanged(BullState state, boolean enabled, Object value) {
    }
}
