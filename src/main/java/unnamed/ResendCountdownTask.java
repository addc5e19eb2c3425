/*
 * Timer task that counts the resend delay of the second recovery step down by one on each run. It
 * dispatches the seconds left as styled text, and stops and dispatches the resend text once the
 * count drops below one.
 */
package unnamed;

import android.text.SpannableString;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

import java.util.TimerTask;

public class ResendCountdownTask extends TimerTask {
    final RetrievePasswdStep2Fragment fragment;

    public ResendCountdownTask(RetrievePasswdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The count is decremented before it is read. With 1 second left it becomes 0, which is
        // below 1, so the task stops on that run.
        RetrievePasswdStep2Fragment.decrementCountdown(this.fragment);
        if (RetrievePasswdStep2Fragment.getCountdownSeconds(this.fragment) < 1) {
            // Cancelling stops any further runs of this task. The resend text is then dispatched
            // with true as the flag.
            cancel();
            RetrievePasswdStep2Fragment.requestDispatchAction(this.fragment, this.fragment.getString(R.string.get_password_resend_code), true);
            return;
        }
        // Otherwise the remaining seconds, for example 59, are formatted into the countdown
        // string, styled, and dispatched with false as the flag.
        String text = this.fragment.getString(R.string.get_password_resend_code_time, Integer.valueOf(RetrievePasswdStep2Fragment.getCountdownSeconds(this.fragment)));
        SpannableString spanStr = SpannableUtil.buildSpannable(this.fragment.getActivity(), text);
        RetrievePasswdStep2Fragment.requestDispatchAction(this.fragment, spanStr, false);
    }
}
