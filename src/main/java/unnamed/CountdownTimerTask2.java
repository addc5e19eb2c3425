/*
 * Ticks a countdown stored in the second registration fragment. Each run decrements it first; once
 * the value falls below 1, the task cancels its own schedule and passes the final message to
 * showToast with true. Otherwise it formats the remaining count into a string, wraps it with
 * SpannableUtil and passes it with false.
 */
package unnamed;

import android.text.SpannableString;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

import java.util.TimerTask;

public class CountdownTimerTask2 extends TimerTask {
    final RegisterStep2Fragment fragment;

    public CountdownTimerTask2(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegisterStep2Fragment.decrementCountdown(this.fragment);
        if (RegisterStep2Fragment.getCountdown(this.fragment) < 1) {
            this.cancel();
            RegisterStep2Fragment.showToast(this.fragment, this.fragment.getString(2131035206), true);
        } else {
            String text = this.fragment.getString(2131035207, new Object[]{Integer.valueOf(RegisterStep2Fragment.getCountdown(this.fragment))});
            SpannableString spannable = SpannableUtil.createSpannable(this.fragment.getActivity(), text);
            RegisterStep2Fragment.showToast(this.fragment, spannable, false);
        }

    }
}
