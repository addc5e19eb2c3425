package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

/**
 * Second register step: hands the typed code to the activity and updates the next button.
 */
public class CodeTextWatcher extends SimpleTextWatcher {
    final RegisterStep2Fragment fragment;

    public CodeTextWatcher(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RegisterStep2Fragment.getRegisterActivity(fragment) != null) {
            RegisterStep2Fragment.getRegisterActivity(fragment).setVerifyCode(s.toString().trim());
        }
        RegisterStep2Fragment.refreshNextButton(fragment);
    }
}
