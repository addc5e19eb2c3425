/*
 * Counts the resend dialog down once per second. Each tick decrements the fragment's counter and
 * either updates the hint and schedules the next tick, or dismisses the dialog.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.gift.ReBuyGiftDialogFragment;

public class ReBuyCountdownTask implements Runnable {
    final ReBuyGiftDialogFragment fragment;

    public ReBuyCountdownTask(ReBuyGiftDialogFragment reBuyGiftDialogFragment) {
        this.fragment = reBuyGiftDialogFragment;
    }

    public void run() {
        // Once the view is gone or the fragment is detached, the tick stops without rescheduling.
        if (ReBuyGiftDialogFragment.getResendView(this.fragment) != null && this.fragment.getActivity() != null) {
            ReBuyGiftDialogFragment.decrementCountdown(this.fragment);
            // From 3, the ticks show 2 and then 1. The next tick reaches 0 and dismisses.
            if (ReBuyGiftDialogFragment.getCountdown(this.fragment) > 0) {
                ReBuyGiftDialogFragment.getResendView(this.fragment).setText(this.fragment.getString(R.string.resend_gift_hint, new Object[]{Integer.valueOf(ReBuyGiftDialogFragment.getCountdown(this.fragment))}));
                // The fragment's own task is reposted, not necessarily this instance, so the
                // restart path can swap the task it uses.
                ReBuyGiftDialogFragment.getResendView(this.fragment).postDelayed(ReBuyGiftDialogFragment.getCountdownTask(this.fragment), 1000);
                return;
            }
            // This dismissal allows state loss, so it works even after the activity has saved its
            // state.
            this.fragment.dismissAllowingStateLoss();
        }
    }
}
