package unnamed;

import android.text.Editable;

import com.valnetec.common.cash.PhoneVerifyFragment;
import com.valnetec.common.me.AuthBindPhoneStep2;

/**
 * A verification code field's watcher: the next button of the page follows the typed code
 * (phone check before a cash exchange, second phone-binding step).
 */
public class VerifyCodeTextWatcher extends SimpleTextWatcher {
    private PhoneVerifyFragment verifyFragment;
    private AuthBindPhoneStep2 bindStep;

    public VerifyCodeTextWatcher(PhoneVerifyFragment fragment) {
        this.verifyFragment = fragment;
    }

    public VerifyCodeTextWatcher(AuthBindPhoneStep2 step) {
        this.bindStep = step;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (verifyFragment != null) {
            PhoneVerifyFragment.refreshNextButton(verifyFragment);
        } else {
            AuthBindPhoneStep2.refreshNextButtonState(bindStep);
        }
    }
}
