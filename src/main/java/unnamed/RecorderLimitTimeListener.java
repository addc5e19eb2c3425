package unnamed;

import com.valnetec.common.room.widget.RecorderRelativeLayout;

/**
 * The recorder button's LimitTimeListener for the room's recorder panel (common RecorderRelativeLayout).
 */
public class RecorderLimitTimeListener extends LimitTimeListener {
    final RecorderRelativeLayout panel;

    public RecorderLimitTimeListener(RecorderRelativeLayout panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onLimitTime(int secondsLeft) {
        if (panel != null) {
            RecorderRelativeLayout.updateCountdown(panel, secondsLeft);
        }
    }
}
