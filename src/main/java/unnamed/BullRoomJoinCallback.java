package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The bull table of the room the user joined: when it is still this room, the seats and the
 * status bar show it.
 */
public class BullRoomJoinCallback extends ResultCallback3<BullFightInfo> {
    final BullFightRoomActivity activity;
    final String rid;

    public BullRoomJoinCallback(BullFightRoomActivity activity, Object owner, String rid) {
        super(owner);
        this.activity = activity;
        this.rid = rid;
    }

    @Override
    public void onResult(int code, String msg, BullFightInfo data) {
        VoiceRoomInfo roomInfo = activity.getRoomInfo();
        if (activity.isDestroyed() || code != 0 || data == null || roomInfo == null || !rid.equals(roomInfo.getRid())) {
            return;
        }
        if (activity.isVoiceRoom()) {
            ((VoiceRoomView) activity.roomHeadView).getPresenter().updateGameState(BullState.BULL, true, data);
        }
        BullFightRoomActivity.showBullFightStatus(activity);
    }
}
