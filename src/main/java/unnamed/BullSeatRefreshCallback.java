/*
 * Takes the answer to a bull table query. On success with data, while the activity is alive, it
 * gives the table to the voice room presenter as the BULL game state, marked active. Any other
 * answer is dropped without a message.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Puts a freshly queried bull table on the room's seats.
 */
public class BullSeatRefreshCallback extends ResultCallback3<BullFightInfo> {
    final BullFightRoomActivity activity;
    final VoiceRoomView roomView;

    public BullSeatRefreshCallback(BullFightRoomActivity activity, Object owner, VoiceRoomView roomView) {
        super(owner);
        this.activity = activity;
        this.roomView = roomView;
    }

    @Override
    public void onResult(int code, String msg, BullFightInfo data) {
        // The destroyed check comes first because the answer may arrive after the room screen has
        // closed.
        if (!activity.isDestroyed() && code == 0 && data != null) {
            roomView.getPresenter().updateGameState(BullState.BULL, true, data);
        }
    }
}
