/*
 * Keeps a view redrawing: each run invalidates the view and posts itself again, so it repeats
 * until it is removed.
 */
package unnamed;

import com.baidu.voicerecognition.android.ui.SDKAnimationView;

public class RedrawRunnable implements Runnable {

    final SDKAnimationView view;

    public RedrawRunnable(SDKAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
        view.post(this);
    }
}
