package unnamed;

import com.valnetec.coco.ui.RecorderRelativeLayout;

/**
 * Told when a record button changes state: 1 idle, 2 recording, 3 release to cancel, 4 too short.
 * Made for a RecorderRelativeLayout it shows the state there; other owners override
 * onStateChanged.
 */
public class StateChangedListener {
    final RecorderRelativeLayout layout;

    public StateChangedListener(RecorderRelativeLayout layout) {
        this.layout = layout;
    }

    protected StateChangedListener() {
        this(null);
    }

    public void onStateChanged(int state) {
        if (layout != null) {
            RecorderRelativeLayout.updateState(layout, state);
        }
    }
}
