/*
 * Applies a fetched seat panel to the room: when the activity is not destroyed, the code is 0 and
 * data is present, it updates the presenter's BULL game state and the status view's seats.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

public class SeatPanelCallback extends ResultCallback3 {

    final BullFightRoomActivity activity;

    public SeatPanelCallback(BullFightRoomActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        handleSeatResult(result, errMsg, (BullFightInfo) data);
    }

    public void handleSeatResult(int result, String errMsg, BullFightInfo data) {
        // The isDestroyed check drops replies that arrive after the activity is gone, so its views
        // are not touched; a failing code or null data is dropped silently.
        if (!activity.isDestroyed() && result == 0 && data != null) {
            activity.roomHeadView.getPresenter().updateGameState(BullState.BULL,true, data);
            activity.statusView.updateSeatState(data);
        }
    }
}
