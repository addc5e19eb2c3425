/*
 * Runnable that, when run, asks BullFightRoomActivity to update the award countdown of the
 * activity it was built with.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

public class ActivityRefreshTask implements Runnable {

    final BullFightRoomActivity activity;

    public ActivityRefreshTask(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BullFightRoomActivity.updateAwardCountdown(activity);
    }
}
