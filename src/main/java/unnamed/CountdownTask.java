/*
 * Timer task that ticks the phone-verify countdown on each run and shows the remaining seconds as
 * highlighted text such as "42S". Once the count drops below 1, it cancels itself and posts "重新获取"
 * with true.
 */
package unnamed;

import android.text.SpannableString;

import com.valnetec.common.cash.PhoneVerifyFragment;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    final PhoneVerifyFragment fragment;

    public CountdownTask(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PhoneVerifyFragment.decrementCountdown(this.fragment);
        if (PhoneVerifyFragment.getCountdown(this.fragment) < 1) {
            // The task is cancelled before the final text is posted, so no later tick can
            // overwrite that text.
            this.cancel();
            PhoneVerifyFragment.postHint(this.fragment, "重新获取", true);
        } else {
            String text = String.format("%dS", new Object[]{Integer.valueOf(PhoneVerifyFragment.getCountdown(this.fragment))});
            SpannableString spannedText = UriActionHelper.buildHighlightedText(this.fragment.getActivity(), text);
            PhoneVerifyFragment.postHint(this.fragment, spannedText, false);
        }

    }
}
