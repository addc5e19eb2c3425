package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

/**
 * Last register step: the submit button follows whether a nickname is typed.
 */
public class RegisterStep3NickNameWatcher extends SimpleTextWatcher {
    final RegisterStep3Fragment fragment;

    public RegisterStep3NickNameWatcher(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setNickName(s.toString().trim());
        fragment.refreshSubmitButton();
    }
}
