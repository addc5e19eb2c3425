/*
 * A self-rescheduling 100 ms tick for one of two AudioRecorderImageView widgets: one constructor
 * sets the coco view and the other sets the common view, leaving the remaining field null. Each
 * run checks the widget's state, adds 0.1 s to its record time, forwards the voice level, reports
 * the whole seconds left once ten or fewer remain, and ends the recording at 60 s. Otherwise it
 * posts itself again on the widget's handler, so the chain stops as soon as a run returns without
 * posting. lastCountdown is the only state kept between runs.
 */
package unnamed;

/**
 * Ticks every 100 ms while a record button records: counts the time, reports the voice level, counts
 * down the last ten seconds and ends the recording at 60 s.
 */
public class TimerRunnable implements Runnable {
    /**
     * Seconds added per run, matching the 100 ms repost delay.
     */
    private static final float TICK = 0.1f;
    private static final float LIMIT = 60f;
    final com.valnetec.coco.ui.AudioRecorderImageView cocoView;
    final com.valnetec.common.ui.widget.AudioRecorderImageView commonView;
    /**
     * The last seconds-left value sent to the limit listener, so that each second is reported
     * once; -1 means none has been sent, and it is reset whenever the clock stops.
     */
    private int lastCountdown = -1;

    public TimerRunnable(com.valnetec.coco.ui.AudioRecorderImageView view) {
        this.cocoView = view;
        this.commonView = null;
    }

    public TimerRunnable(com.valnetec.common.ui.widget.AudioRecorderImageView view) {
        this.cocoView = null;
        this.commonView = view;
    }

    @Override
    public void run() {
        int state = cocoView != null ? com.valnetec.coco.ui.AudioRecorderImageView.getCurState(cocoView)
                : com.valnetec.common.ui.widget.AudioRecorderImageView.getCurState(commonView);
        // Recording (2) or release-to-cancel (3) keep the clock running; idle stops it.
        if (state != 2 && state != 3) {
            // Returning without a repost ends the chain; the reset lets a later recording report
            // 10 again.
            lastCountdown = -1;
            return;
        }
        float time;
        VoiceLevelListener levelListener;
        LimitTimeListener limitListener;
        int level;
        if (cocoView != null) {
            time = com.valnetec.coco.ui.AudioRecorderImageView.addRecordTime(cocoView, TICK);
            levelListener = com.valnetec.coco.ui.AudioRecorderImageView.getVoiceLevelListener(cocoView);
            limitListener = com.valnetec.coco.ui.AudioRecorderImageView.getLimitTimeListener(cocoView);
            // The coco recorder reports no level to the button.
            level = -1;
        } else {
            time = com.valnetec.common.ui.widget.AudioRecorderImageView.addRecordTime(commonView, TICK);
            levelListener = com.valnetec.common.ui.widget.AudioRecorderImageView.getVoiceLevelListener(commonView);
            limitListener = com.valnetec.common.ui.widget.AudioRecorderImageView.getLimitTimeListener(commonView);
            level = com.valnetec.common.ui.widget.AudioRecorderImageView.getVoiceLevel(commonView);
        }
        // The coco branch sets a level of -1, which fails this test, so only the common widget's
        // listener hears levels.
        if (levelListener != null && level >= 0) {
            levelListener.onVoiceLevelChanged(level);
        }
        // At 60 s the recording is ended and no repost follows; the two widgets end it through
        // differently named methods.
        if (time >= LIMIT) {
            lastCountdown = -1;
            if (cocoView != null) {
                com.valnetec.coco.ui.AudioRecorderImageView.finishRecording(cocoView);
            } else {
                com.valnetec.common.ui.widget.AudioRecorderImageView.endRecording(commonView);
            }
            return;
        }
        // The seconds left are rounded up: a time of 50.3 gives 9.7, which becomes 10, the first
        // value reported, while 51.3 gives 9.
        int left = (int) Math.ceil(LIMIT - time);
        // About ten runs share each rounded value, and this comparison reports each value once;
        // lastCountdown advances even when no listener is set.
        if (left <= 10 && left != lastCountdown) {
            lastCountdown = left;
            if (limitListener != null) {
                limitListener.onLimitTime(left);
            }
        }
        // Each run posts at most one successor, so only one chain runs per runnable.
        if (cocoView != null) {
            com.valnetec.coco.ui.AudioRecorderImageView.getHandler(cocoView).postDelayed(this, 100);
        } else {
            com.valnetec.common.ui.widget.AudioRecorderImageView.getHandler(commonView).postDelayed(this, 100);
        }
    }
}
