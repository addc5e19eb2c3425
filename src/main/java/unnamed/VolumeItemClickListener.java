package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.ModifySpeakerVolume;
import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

/**
 * The volume row of the first-generation room menu: closes the menu and opens the volume dialog.
 */
public class VolumeItemClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public VolumeItemClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hidePopup();
        new ModifySpeakerVolume().show(VoiceTeamRoomMenuPopup.getHostActivity(popup).getSupportFragmentManager(),
                "ModifySpeakerVolume");
    }
}
