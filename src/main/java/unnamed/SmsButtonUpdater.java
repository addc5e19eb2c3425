/*
 * Applies an enabled flag and a text to the second step's send-code view. The update is skipped
 * when the fragment has no activity or is no longer added.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.me.AuthBindPhoneStep2;

public class SmsButtonUpdater implements Runnable {
    final AuthBindPhoneStep2 step;
    final boolean enabled;
    final CharSequence text;

    public SmsButtonUpdater(AuthBindPhoneStep2 step, boolean b, CharSequence charSequence) {
        this.step = step;
        this.enabled = b;
        this.text = charSequence;
    }

    public void run() {
            if (this.step.getActivity() != null && this.step.isAdded()) {
                AuthBindPhoneStep2.getSendCodeView(this.step).setEnabled(this.enabled);
                AuthBindPhoneStep2.getSendCodeView(this.step).setText(this.text);
                // Enabling also clears the selected state and sets the new_c2 color and a 14 sp
                // size. Disabling changes only the enabled state and the text.
                if (this.enabled) {
                    AuthBindPhoneStep2.getSendCodeView(this.step).setSelected(false);
                    AuthBindPhoneStep2.getSendCodeView(this.step).setTextColor(this.step.getResources().getColor(R.color.new_c2));
                    AuthBindPhoneStep2.getSendCodeView(this.step).setTextSize(14.0f);
                }
            }
    }
}
