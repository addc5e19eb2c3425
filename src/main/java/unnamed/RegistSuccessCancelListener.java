/*
 * On click, stops the countdown timer and then jumps straight to the main screen without waiting
 * for the countdown to reach zero.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistSuccessActivity;

public class RegistSuccessCancelListener implements View.OnClickListener {

    final RegistSuccessActivity activity;

    public RegistSuccessCancelListener(RegistSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegistSuccessActivity.getCountdownTimer(activity).cancel();
        RegistSuccessActivity.triggerJumpToMain(activity);
    }
}
