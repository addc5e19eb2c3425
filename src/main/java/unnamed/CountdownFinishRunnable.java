/*
 * Performs the jump from the registration-success screen to the main screen, for the activity held
 * by the countdown task that posted it.
 */
package unnamed;

import com.valnetec.coco.activity.RegistSuccessActivity;

class CountdownFinishRunnable implements Runnable {

    final CountdownTask3 task;

    CountdownFinishRunnable(CountdownTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        RegistSuccessActivity.triggerJumpToMain(task.activity);
    }
}
