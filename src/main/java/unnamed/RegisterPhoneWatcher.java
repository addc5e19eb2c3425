package unnamed;

import android.text.Editable;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RegisterFragment;

/**
 * Register page: an 11-digit phone number makes the number valid and lets the code be sent;
 * the submit state follows every edit.
 */
public class RegisterPhoneWatcher extends SimpleTextWatcher {
    final RegisterFragment fragment;

    public RegisterPhoneWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        boolean valid = edt.length() == 11;
        RegisterFragment.setPhoneValid(fragment, valid);
        RegisterFragment.getCodeButton(fragment).setTextColor(fragment.getResources().getColor(valid ? R.color.common_blue : R.color.common_gray_text));
        RegisterFragment.getCodeButton(fragment).setEnabled(valid);
        RegisterFragment.refreshSubmitState(fragment);
    }
}
