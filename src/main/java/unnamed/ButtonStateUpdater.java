/*
 * Runnable that applies one enabled flag and one label to the fragment's code button. The values
 * are captured at construction, so the change can be posted and run later.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.cash.PhoneVerifyFragment;

public class ButtonStateUpdater implements Runnable {
    final PhoneVerifyFragment fragment;
    final boolean enabled;
    final CharSequence text;

    public ButtonStateUpdater(PhoneVerifyFragment fragment, boolean enabled, CharSequence text) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        // Once the fragment has no activity, nothing happens, so a run that arrives after the
        // fragment is detached does not touch its views.
        if (this.fragment.getActivity() != null) {
            PhoneVerifyFragment.codeButtonOf(this.fragment).setEnabled(this.enabled);
            PhoneVerifyFragment.codeButtonOf(this.fragment).setText(this.text);
            // Only an enabled run restores the normal look: unselected, colour new_c2 and 14sp
            // text. A disabled run changes only the enabled flag and the label.
            if (this.enabled) {
                PhoneVerifyFragment.codeButtonOf(this.fragment).setSelected(false);
                PhoneVerifyFragment.codeButtonOf(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.new_c2));
                PhoneVerifyFragment.codeButtonOf(this.fragment).setTextSize(14.0F);
            }
        }

    }
}
