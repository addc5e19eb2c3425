package unnamed;

import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

/**
 * The speaker switch of the first-generation room menu: closes the menu and turns the speaker on
 * or off.
 */
public class SpeakerSwitchListener implements ToggleChangeListener {
    final VoiceTeamRoomMenuPopup popup;

    public SpeakerSwitchListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onToggleChanged(boolean open) {
        popup.hidePopup();
        if (open) {
            VoiceTeamRoomMenuPopup.callOpenSpeaker(popup);
        } else {
            VoiceTeamRoomMenuPopup.callCloseSpeaker(popup);
        }
    }
}
