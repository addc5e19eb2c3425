/*
 * Advances the ring's progress by its ratio and redraws it. It reposts the view's update task
 * while progress is still below the maximum.
 */
package unnamed;

import com.valnetec.coco.voice.ui.ProgressRingView;

public class ProgressRingUpdater implements Runnable {
    final ProgressRingView view;
    
    public ProgressRingUpdater(ProgressRingView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        float progress = ProgressRingView.getProgress(view) + ProgressRingView.getProgressRatio(view);
        ProgressRingView.storeProgress(view, progress);
        view.invalidate();
        
        if (ProgressRingView.getProgress(view) < ProgressRingView.getProgressMax(view)) {
            // The delay is ratio × 1000 ms: a ratio of 0.05 adds 0.05 per step and waits 50 ms
            // between steps.
            view.postDelayed(ProgressRingView.getUpdateTask(view), 
                (long) (ProgressRingView.getProgressRatio(view) * 1000.0F));
        }
    }
}
