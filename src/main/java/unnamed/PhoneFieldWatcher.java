/*
 * Applies the same enabling rule as AccountFieldWatcher, but requires the account field, rather
 * than the account name, to be non-empty along with the watched text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.cash.ExchangeAccountActivity;

public class PhoneFieldWatcher implements TextWatcher {
    final ExchangeAccountActivity activity;

    public PhoneFieldWatcher(ExchangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When both are non-empty but the account has no "@" and is not 11 characters (for example
        // "abc"), the submit state is left unchanged. An empty field disables submit.
        if (s.length() >= 1 && ExchangeAccountActivity.getAccountEdit(this.activity).getText().toString().trim().length() >= 1) {
            // account must look like an e-mail address or an 11-digit phone number
            if (ExchangeAccountActivity.getAccountEdit(this.activity).getText().toString().trim().contains("@") || ExchangeAccountActivity.getAccountEdit(this.activity).getText().toString().trim().length() == 11) {
                ExchangeAccountActivity.triggerEnableSubmit(this.activity);
            }
        } else {
            ExchangeAccountActivity.triggerDisableSubmit(this.activity);
        }

    }
}
