package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

/**
 * The exit row of the first-generation room menu: closes the menu and asks to confirm leaving.
 */
public class ExitRoomClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public ExitRoomClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hidePopup();
        VoiceTeamRoomMenuPopup.callShowExitDialog(popup);
    }
}
