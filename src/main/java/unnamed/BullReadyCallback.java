/*
 * Event callback that, on hide, marks the player as seated, requests the bull presenter state with
 * true, shows the status view and restyles the send button.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

public class BullReadyCallback implements BullEventListener {

    final BullFightRoomActivity activity;

    public BullReadyCallback(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        activity.isOnSeat = true;
        BullFightRoomActivity.requestBullPresenterState(activity, true);
        activity.statusView.setVisibility(View.VISIBLE);
        activity.updateSendButtonStyle();
    }
}
