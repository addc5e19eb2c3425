package unnamed;

import com.valnetec.coco.ui.RecorderRelativeLayout;

/**
 * Told the seconds left in the last ten seconds of a recording's 60 s limit. Made for a
 * RecorderRelativeLayout it shows the countdown there; other owners override onLimitTime.
 */
public class LimitTimeListener {
    final RecorderRelativeLayout layout;

    public LimitTimeListener(RecorderRelativeLayout layout) {
        this.layout = layout;
    }

    protected LimitTimeListener() {
        this(null);
    }

    public void onLimitTime(int secondsLeft) {
        if (layout != null) {
            RecorderRelativeLayout.updateCountdown(layout, secondsLeft);
        }
    }
}
