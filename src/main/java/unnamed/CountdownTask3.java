/*
 * Timer task that decrements the activity's countdown on each tick. Once the count drops below 1,
 * it cancels itself and posts the jump to the main screen through the application instance.
 */
package unnamed;

import com.valnetec.coco.activity.RegistSuccessActivity;
import com.valnetec.coco.app.CocoApplication;

import java.util.TimerTask;

public class CountdownTask3 extends TimerTask {

    final RegistSuccessActivity activity;

    public CountdownTask3(RegistSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegistSuccessActivity.decrementCountdown(activity);

        if (RegistSuccessActivity.getCountdownSeconds(activity) < 1) {
            cancel();
            CocoApplication.getInstance().post(new CountdownFinishRunnable(this));
        }
    }
}
