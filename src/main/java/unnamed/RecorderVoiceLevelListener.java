package unnamed;

import com.valnetec.common.room.widget.RecorderRelativeLayout;

/**
 * The recorder button's VoiceLevelListener for the room's recorder panel (common RecorderRelativeLayout).
 */
public class RecorderVoiceLevelListener extends VoiceLevelListener {
    final RecorderRelativeLayout panel;

    public RecorderVoiceLevelListener(RecorderRelativeLayout panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onVoiceLevelChanged(int level) {
        if (panel != null) {
            RecorderRelativeLayout.updateVoiceLevel(panel, level);
        }
    }
}
