/*
 * On a seat-info event, logs the payload and, in a voice room, pushes the new BULL game state to
 * the voice room presenter. When the status is 2 it also plays the card animation on the status
 * view.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

public class SeatInfoListener implements EventListener {

    final BullFightRoomActivity activity;

    public SeatInfoListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o) {
        onSeatInfoUpdate(s, (BullFightInfo) o);
    }

    public void onSeatInfoUpdate(String s, BullFightInfo data) {
        Logger2.log("BullFightRoomActivity", "mSeatInfoUpdateListener,seatPanelInfo = "
                + (data == null ? "null" : data.toString()));

        // Null data or a room that is not a voice room only logs; the cast to VoiceRoomView is
        // reached only after isVoiceRoom returns true.
        if (data != null && activity.isVoiceRoom()) {
            ((VoiceRoomView) activity.roomHeadView).getPresenter().updateGameState(
                    BullState.BULL, true, data);
            // Any status other than 2 updates the presenter without animating.
            if (data.status == 2) {
                BullFightRoomActivity.playCardAnimation(activity, activity.statusView);
            }
        }
    }
}
