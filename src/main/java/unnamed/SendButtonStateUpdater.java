/*
 * Runnable that applies a resend-button enabled state and text to a BindingPhoneNumStep3 step; it
 * changes views, so it has to run on the UI thread.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

public class SendButtonStateUpdater implements Runnable {

    final boolean enabled;
    final CharSequence text;
    final BindingPhoneNumStep3 step;

    public SendButtonStateUpdater(BindingPhoneNumStep3 bindingphonenumstep3, boolean flag, CharSequence charsequence) {
        step = bindingphonenumstep3;
        enabled = flag;
        text = charsequence;
    }


    @Override
    public void run() {
        BindingPhoneNumStep3.getResendText(step).setEnabled(enabled);
        BindingPhoneNumStep3.getResendText(step).setText(text);
        // Only the enabled state resets selection, colour and a 14 sp text size; a disabled update
        // changes the text and enabled flag and keeps the view's current styling.
        if (enabled) {
            BindingPhoneNumStep3.getResendText(step).setSelected(false);
            BindingPhoneNumStep3.getResendText(step).setTextColor(step.getResources().getColor(2131362002));
            BindingPhoneNumStep3.getResendText(step).setTextSize(14F);
        }
    }
}
