/*
 * A timer task that lowers the resend countdown of the second binding step by one on each run and
 * posts the matching text for the send-code button.
 */
package unnamed;

import android.text.SpannableString;

import com.valnetec.common.R;
import com.valnetec.common.me.AuthBindPhoneStep2;

import java.util.TimerTask;

public class ResendCountdownTask2 extends TimerTask {
    final AuthBindPhoneStep2 step;

    public ResendCountdownTask2(AuthBindPhoneStep2 step) {
        this.step = step;
    }

    public void run() {
            AuthBindPhoneStep2.decrementCountdown(this.step);
            // Example: at 2 seconds, a run lowers the count to 1 and posts the highlighted
            // countdown text as disabled. The next run reaches 0, cancels the task and posts the
            // resend label as enabled.
            if (AuthBindPhoneStep2.getCountdownSeconds(this.step) < 1) {
                cancel();
                AuthBindPhoneStep2.postSequenceFor(this.step, this.step.getString(R.string.valid_code_resend), true);
                return;
            }
            String resendText = this.step.getString(R.string.valid_code_resend_a, AuthBindPhoneStep2.getCountdownSeconds(this.step));
            SpannableString highlightedText = UriActionHelper.buildHighlightedText(this.step.getActivity(), resendText);
            AuthBindPhoneStep2.postSequenceFor(this.step, highlightedText, false);
    }
}
