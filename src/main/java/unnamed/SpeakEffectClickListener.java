/*
 * Menu item handler that closes the room menu, then shows a new speak effect dialog through the
 * fragment activity's support fragment manager, tagged "SpeakEffectDialog".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.SpeakEffectDialog;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class SpeakEffectClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public SpeakEffectClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        SpeakEffectDialog modifySpeakerVolume = new SpeakEffectDialog();
        modifySpeakerVolume.show(VoiceTeamRoomMenuPopup.getFragmentActivity(popup).getSupportFragmentManager(), "SpeakEffectDialog");
    }
}
