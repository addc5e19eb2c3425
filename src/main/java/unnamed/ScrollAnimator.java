/*
 * Animates a RefreshListView's vertical scroll from fromY to toY over the given duration using the
 * list's interpolator, one step per posted run. After each step it posts itself again until
 * currentY reaches toY or running is cleared, and it then calls the finish listener if one is set.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.animation.Interpolator;

import com.valnetec.coco.ui.RefreshListView;

public final class ScrollAnimator implements Runnable {
    final RefreshListView listView;
    private final int fromY;
    private final int toY;
    private final Interpolator interpolator;
    private final long duration;
    private OnScrollFinishListener listener;
    private boolean running;
    private long startTime;
    private int currentY;

    public ScrollAnimator(RefreshListView listView, int fromY, int toY, long duration, OnScrollFinishListener listener) {
        this.listView = listView;
        this.running = true;
        this.startTime = -1L;
        this.currentY = -1;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = RefreshListView.getInterpolator(listView);
        this.duration = duration;
        this.listener = listener;
    }

    public void run() {
        // The first run only records the start time, without scrolling, and then posts the next
        // frame.
        if(this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Elapsed time is scaled to 0..1000 and clamped; 150 ms into a 300 ms run, for
            // example, gives 500, so progress is the interpolation of 0.5.
            long elapsedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);
            float totalMovement = (float)(this.fromY - this.toY);
            float progress = this.interpolator.getInterpolation((float)elapsedTime / 1000.0F);
            int offset = Math.round(progress * totalMovement);
            // With fromY 0, toY -120 and progress 0.5, the movement is 120, the offset is 60 and
            // currentY is -60.
            this.currentY = this.fromY - offset;
            this.listView.scrollTo(0, this.currentY);
        }

        if(this.running && this.toY != this.currentY) {
            ViewCompat.postOnAnimation(this.listView, this);
        } else if(this.listener != null) {
            this.listener.onScrollFinished();
        }

    }

    public void stop() {
        this.running = false;
        this.listView.removeCallbacks(this);
    }
}
