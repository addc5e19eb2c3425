/*
 * On any event, whatever its name and parameters, schedules BossConditionDelayRunnable on the
 * activity's handler to run four seconds later.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class BossConditionDelayListener implements EventListener {
    final VoiceRoomActivity activity;

    public BossConditionDelayListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        this.activity.getHandler().postDelayed(new BossConditionDelayRunnable(this), 4000L);
    }
}
