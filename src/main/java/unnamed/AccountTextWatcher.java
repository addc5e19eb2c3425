package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.fragment.LoginFragment;

/**
 * Phone login page: the login button follows whether an account is typed.
 */
public class AccountTextWatcher extends SimpleTextWatcher {
    final LoginFragment fragment;

    public AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginFragment.setAccountFilled(fragment, !TextUtils.isEmpty(s));
        LoginFragment.callUpdateLoginButtonState(fragment);
    }
}
