/*
 * Enables or disables the submit action of the exchange-account screen whenever the watched text
 * changes. Only afterTextChanged does any work, and it reads the account-name and account fields
 * back from the activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.cash.ExchangeAccountActivity;

public class AccountFieldWatcher implements TextWatcher {
    final ExchangeAccountActivity activity;

    public AccountFieldWatcher(ExchangeAccountActivity activity) {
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
        // The watched text and the trimmed account name must both be non-empty. If they are, but
        // the account fails the format test below (for example "abc"), neither trigger runs and
        // the submit state stays as it was.
        if (s.length() >= 1 && ExchangeAccountActivity.getAccountNameEdit(this.activity).getText().toString().trim().length() >= 1) {
            // account must look like an e-mail address or an 11-digit phone number
            if (ExchangeAccountActivity.getAccountEdit(this.activity).getText().toString().trim().contains("@") || ExchangeAccountActivity.getAccountEdit(this.activity).getText().toString().trim().length() == 11) {
                ExchangeAccountActivity.triggerEnableSubmit(this.activity);
            }
        } else {
            ExchangeAccountActivity.triggerDisableSubmit(this.activity);
        }

    }
}
