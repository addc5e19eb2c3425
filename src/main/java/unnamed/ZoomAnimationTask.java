/*
 * One frame of a timed zoom on CropImageView. Each run caps the elapsed time at the duration,
 * zooms linearly around the fixed focus point, and reposts itself on the view's handler until the
 * duration is reached.
 */
package unnamed;

import com.valnetec.coco.ui.CropImageView;

public class ZoomAnimationTask implements Runnable {
    final CropImageView view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float focusX;
    final float focusY;

    public ZoomAnimationTask(CropImageView view, float duration, long startTime, float startScale, float scaleDelta, float focusX, float focusY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        // scaleDelta is a per-millisecond rate: with start 1.0, delta 0.001 and duration 200, the
        // last frame reaches 1.2.
        float newScale = startScale + scaleDelta * currentMs;
        view.zoomTo(newScale, focusX, focusY);
        if (currentMs < duration) {
            view.handler.post(this);
        }
    }
}
