/*
 * Opens the energy-bar award dialog through the activity's fragment manager when its event carries
 * a SkillGroup payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.dialog.EnergyBarAwardFragment;

public class EnergyBarListener implements EventListener {

    final VoiceRoomActivity activity;

    public EnergyBarListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        showEnergyBarAward(eventType, (SkillGroup) data);
    }

    public void showEnergyBarAward(String eventType, SkillGroup data) {
        // A null payload means there is no award to show, so no dialog is created.
        if (data != null) {
            EnergyBarAwardFragment.newInstance(data).show(activity.getSupportFragmentManager(), "EnergyBarAwardFragment");
        }
    }
}
