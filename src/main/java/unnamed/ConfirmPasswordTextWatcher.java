package unnamed;

import android.text.Editable;

import com.valnetec.common.me.AuthBindPhoneStep3;

/**
 * Last phone-binding step: the finish button follows the repeated password too.
 */
public class ConfirmPasswordTextWatcher extends SimpleTextWatcher {
    final AuthBindPhoneStep3 step;

    public ConfirmPasswordTextWatcher(AuthBindPhoneStep3 step) {
        this.step = step;
    }

    @Override
    public void afterTextChanged(Editable s) {
        AuthBindPhoneStep3.refreshNextButtonState(step);
    }
}
