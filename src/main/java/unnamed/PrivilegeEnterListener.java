/*
 * Logs every privilege-entry event and plays the activity's enter effect for it when the payload
 * is an EnterPrivilegeInfo.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class PrivilegeEnterListener implements EventListener {

    final VoiceRoomActivity activity;

    public PrivilegeEnterListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        onPrivilegeEnter(eventType, (EnterPrivilegeInfo) data);
    }

    public void onPrivilegeEnter(String eventType, EnterPrivilegeInfo data) {
        Logger.debug("VoiceRoomActivity", "mPrivilegeControl mEnterPrivilegeListener params = " + data);
        // A null payload is still logged but skips the effect.
        if (data != null) {
            VoiceRoomActivity.showEnterEffectOf(this.activity, data);
        }
    }
}
