package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.SpeakEffectDialog;
import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

/**
 * The speak-effect row of the first-generation room menu: closes the menu and opens the effect
 * chooser.
 */
public class SpeakEffectItemClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public SpeakEffectItemClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hidePopup();
        new SpeakEffectDialog().show(VoiceTeamRoomMenuPopup.getHostActivity(popup).getSupportFragmentManager(),
                "SpeakEffectDialog");
    }
}
