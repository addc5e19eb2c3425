package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.fragment.LoginFragment;
import com.valnetec.common.me.AuthBindPhoneStep3;

/**
 * A password field's watcher: on the phone login page the login button follows whether a
 * password is typed; on the third phone-binding step the next button follows both fields.
 */
public class PasswordTextWatcher extends SimpleTextWatcher {
    private LoginFragment loginFragment;
    private AuthBindPhoneStep3 bindStep;

    public PasswordTextWatcher(LoginFragment fragment) {
        this.loginFragment = fragment;
    }

    public PasswordTextWatcher(AuthBindPhoneStep3 step) {
        this.bindStep = step;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (loginFragment != null) {
            LoginFragment.setPasswordFilled(loginFragment, !TextUtils.isEmpty(s));
            LoginFragment.callUpdateLoginButtonState(loginFragment);
        } else {
            AuthBindPhoneStep3.refreshNextButtonState(bindStep);
        }
    }
}
