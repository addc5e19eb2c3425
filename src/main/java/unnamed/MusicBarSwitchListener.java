package unnamed;

import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

/**
 * The music-bar switch of the first-generation room menu (room leader only): shows or hides the
 * room's music panel.
 */
public class MusicBarSwitchListener implements ToggleChangeListener {
    final VoiceTeamRoomMenuPopup popup;

    public MusicBarSwitchListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onToggleChanged(boolean open) {
        popup.hidePopup();
        VoiceRoomService service = ServiceLocator.get(VoiceRoomService.class);
        if (service != null) {
            service.setMusicPanelShown(open);
        }
    }
}
