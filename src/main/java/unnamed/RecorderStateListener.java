package unnamed;

import com.valnetec.common.room.widget.RecorderRelativeLayout;

/**
 * The recorder button's StateChangedListener for the room's recorder panel (common RecorderRelativeLayout).
 */
public class RecorderStateListener extends StateChangedListener {
    final RecorderRelativeLayout panel;

    public RecorderStateListener(RecorderRelativeLayout panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onStateChanged(int state) {
        if (panel != null) {
            RecorderRelativeLayout.updateState(panel, state);
        }
    }
}
