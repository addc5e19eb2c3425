/*
 * Timer task that lowers a BindingPhoneNumStep3 step's countdown by one per run and reports the
 * state through the step's showToast.
 */
package unnamed;

import android.text.SpannableString;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {

    final BindingPhoneNumStep3 step;

    public CountdownTimerTask(BindingPhoneNumStep3 bindingphonenumstep3) {
        step = bindingphonenumstep3;
    }


    @Override
    public void run() {
        // Decrementing before the check means a countdown of 1 ends on this run: it drops to 0,
        // the task cancels itself and shows the final message with true; otherwise the remaining
        // count is formatted, styled and shown with false.
        BindingPhoneNumStep3.decrementCountdown(step);
        if (BindingPhoneNumStep3.getCountdown(step) < 1) {
            cancel();
            BindingPhoneNumStep3.showToast(step, step.getString(2131035206), true);
        } else {
            String s = step.getString(2131035207, new Object[]{
                    Integer.valueOf(BindingPhoneNumStep3.getCountdown(step))
            });
            SpannableString spannablestring = SpannableUtil.buildSpannable(step.getActivity(), s);
            BindingPhoneNumStep3.showToast(step, spannablestring, false);
        }
    }
}
