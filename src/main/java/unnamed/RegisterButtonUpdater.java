/*
 * Runnable that applies one enabled state and label to the register fragment's code button when it
 * runs; enabling also clears the button's selected state, while a disabling update leaves
 * selection untouched.
 */
package unnamed;

import com.valnetec.coco.fragment.RegisterFragment;

public class RegisterButtonUpdater implements Runnable {

    final RegisterFragment fragment;

    final boolean enabled;
    final CharSequence text;

    public RegisterButtonUpdater(RegisterFragment fragment, boolean enabled, CharSequence text) {
        this.fragment = fragment;

        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        RegisterFragment.getCodeButton(fragment).setEnabled(enabled);
        RegisterFragment.getCodeButton(fragment).setText(text);
        if (enabled) {
            RegisterFragment.getCodeButton(fragment).setSelected(false);
        }
    }
}
