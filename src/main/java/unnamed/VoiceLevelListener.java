package unnamed;

import com.valnetec.coco.ui.RecorderRelativeLayout;

/**
 * Told the voice level (1 to 7) while a record button records. Made for a RecorderRelativeLayout
 * it shows the level there; other owners override onVoiceLevelChanged.
 */
public class VoiceLevelListener {
    final RecorderRelativeLayout layout;

    public VoiceLevelListener(RecorderRelativeLayout layout) {
        this.layout = layout;
    }

    protected VoiceLevelListener() {
        this(null);
    }

    public void onVoiceLevelChanged(int level) {
        if (layout != null) {
            RecorderRelativeLayout.updateVoiceLevel(layout, level);
        }
    }
}
