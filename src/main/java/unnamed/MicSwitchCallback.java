/*
 * Switch handler that closes the room menu first. It then turns the speaker on through the popup
 * when the switch opens, and off when it closes.
 */
package unnamed;

import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class MicSwitchCallback implements SwitchListener {
    final VoiceTeamRoomMenuPopup popup;

    public MicSwitchCallback(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSwitchChanged(boolean open) {
        popup.dismissMenu();
        if (open) {
            VoiceTeamRoomMenuPopup.triggerOpenSpeaker(popup);
        } else {
            VoiceTeamRoomMenuPopup.triggerCloseSpeaker(popup);
        }
    }
}
