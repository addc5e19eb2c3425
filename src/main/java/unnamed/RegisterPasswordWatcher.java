/*
 * Text watcher that marks the register password valid once it reaches six characters, then has the
 * fragment recompute whether submitting is allowed.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.RegisterFragment;

public class RegisterPasswordWatcher extends SimpleTextWatcher {

    final RegisterFragment fragment;

    public RegisterPasswordWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        super.afterTextChanged(edt);
        // Example: "abc12" (5 characters) is invalid, "abc123" (6) is valid; no upper limit or
        // content check applies here.
        if (edt.length() >= 6) {
            RegisterFragment.setPasswordValid(fragment, true);
        } else {
            RegisterFragment.setPasswordValid(fragment, false);
        }

        // Runs on every change, so the submit state follows both growing and shrinking input.
        RegisterFragment.refreshSubmitState(fragment);
    }
}
