/*
 * Menu item handler that shows a new speaker volume dialog through the fragment activity's support
 * fragment manager. It closes the menu only afterwards, the reverse of the order used by the other
 * menu handlers.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerVolume;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class SpeakerVolumeClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public SpeakerVolumeClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ModifySpeakerVolume modifySpeakerVolume = new ModifySpeakerVolume();
        modifySpeakerVolume.show(VoiceTeamRoomMenuPopup.getFragmentActivity(popup).getSupportFragmentManager(), "ModifySpeakerVolume");
        popup.dismissMenu();
    }
}
