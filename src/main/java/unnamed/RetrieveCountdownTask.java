/*
 * Timer tick for the retrieve-password resend countdown: decrement the fragment's counter, then
 * show either the countdown text or the resend label through accessShowMessage.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RetrievePwdFragment;

import java.util.TimerTask;

public class RetrieveCountdownTask extends TimerTask {

    final RetrievePwdFragment fragment;

    public RetrieveCountdownTask(RetrievePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RetrievePwdFragment.accessDecrementCountdown(fragment);
        // Example: 1 becomes 0, so this task cancels and enables the button with the resend label;
        // 3 becomes 2, which shows the countdown string with 2 and keeps the button disabled.
        if (RetrievePwdFragment.accessGetCountdown(fragment) < 1) {
            cancel();
            RetrievePwdFragment.accessShowMessage(fragment, fragment.getString(R.string.register_resend), true);
        } else {
            String msg = fragment.getString(R.string.register_countdown, RetrievePwdFragment.accessGetCountdown(fragment));
            RetrievePwdFragment.accessShowMessage(fragment, msg, false);
        }
    }
}
