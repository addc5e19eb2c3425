package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.RegisterFragment;

/**
 * Register page: a code of four or more characters counts as typed; the submit state follows
 * every edit.
 */
public class RegisterVerifyCodeWatcher extends SimpleTextWatcher {
    final RegisterFragment fragment;

    public RegisterVerifyCodeWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        RegisterFragment.setVerifyCodeValid(fragment, edt.length() >= 4);
        RegisterFragment.refreshSubmitState(fragment);
    }
}
