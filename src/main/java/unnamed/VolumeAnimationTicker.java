/*
 * Runnable that recomputes an index between 0 and 6 from the recognizer's chunk duration and
 * passes it to SDKAnimationView.a, then reschedules the runnable returned by SDKAnimationView.b 50
 * ms later.
 */
package unnamed;

import com.baidu.voicerecognition.android.ui.SDKAnimationView;

public class VolumeAnimationTicker implements Runnable {

    final SDKAnimationView view;

    public VolumeAnimationTicker(SDKAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RecognitionManager recognizer = RecognitionManager.getInstance(view.getContext());
        // Worked example: a 50 ms chunk gives 6 * 50 / 100 = 3.
        int newIndex = (int) (6L * recognizer.getChunkDurationMs() / 100L);
        if (newIndex > SDKAnimationView.a(view)) {
            SDKAnimationView.a(view, newIndex);
        } else {
            // A lower new index lowers the stored value by at most one per tick; for example,
            // stored 5 and new 3 give 4.
            SDKAnimationView.a(view, Math.max(newIndex, SDKAnimationView.a(view) - 1));
        }
        SDKAnimationView.a(view, Math.min(6, SDKAnimationView.a(view)));
        // A stored 0 becomes 1 about one time in four, since (int)(Math.random() * 4) is 0 for
        // values below 0.25.
        if (SDKAnimationView.a(view) == 0 && (int) (Math.random() * 4) == 0) {
            SDKAnimationView.a(view, 1);
        }
        SDKAnimationView.b(view, SDKAnimationView.a(view));
        // Removing the callback first keeps only one pending copy in the view's queue.
        view.removeCallbacks(SDKAnimationView.b(view));
        view.postDelayed(SDKAnimationView.b(view), 50);
    }
}
