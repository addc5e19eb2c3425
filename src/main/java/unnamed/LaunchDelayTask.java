/*
 * Delayed runnable for the launch screen that calls its event handler only if the activity has not
 * been destroyed by the time the runnable runs.
 */
package unnamed;

import com.valnetec.coco.activity.LaunchActivity;

public class LaunchDelayTask implements Runnable {
    final LaunchActivity activity;

    public LaunchDelayTask(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public void run() {
        if (!this.activity.isDestroyed()) {
            LaunchActivity.callHandleEvent(this.activity);
        }
    }
}
