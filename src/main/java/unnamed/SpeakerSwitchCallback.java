/*
 * Switch handler that closes the menu and acts only while the room activity is not destroyed. When
 * the switch opens it calls switchSpeaker(false, true); when it closes it calls
 * switchSpeakerQuietly(false).
 */
package unnamed;

import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class SpeakerSwitchCallback implements SwitchListener {
    final VoiceTeamRoomMenuPopup popup;

    public SpeakerSwitchCallback(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSwitchChanged(boolean open) {
        popup.dismissMenu();
        if (!VoiceTeamRoomMenuPopup.getRoomActivity(popup).isDestroyed()) {
            if (open) {
                VoiceTeamRoomMenuPopup.getRoomActivity(popup).switchSpeaker(false, true);
            } else {
                VoiceTeamRoomMenuPopup.getRoomActivity(popup).switchSpeakerQuietly(false);
            }
        }
    }
}
