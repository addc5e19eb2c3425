/*
 * Timer tick for the register screen's resend countdown: each run decrements the fragment's
 * counter, then updates the code button through RegisterFragment.updateCodeButton.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RegisterFragment;

import java.util.TimerTask;

public class RegisterCountdownTask extends TimerTask {

    final RegisterFragment fragment;

    public RegisterCountdownTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegisterFragment.decreaseCountdown(fragment);
        // Example: a count of 1 becomes 0 on this tick, so the task cancels and shows the resend
        // label with the button enabled; 5 becomes 4 and shows the countdown text, disabled.
        if (RegisterFragment.getCountdown(fragment) < 1) {
            // cancel stops later runs of this task, so it does not keep decrementing past zero.
            cancel();
            RegisterFragment.updateCodeButton(fragment, fragment.getString(R.string.register_resend), true);
        } else {
            String msg = fragment.getString(R.string.register_countdown, RegisterFragment.getCountdown(fragment));
            RegisterFragment.updateCodeButton(fragment, msg, false);
        }
    }
}
