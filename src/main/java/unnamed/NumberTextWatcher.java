/*
 * Only afterTextChanged acts, the other two callbacks being empty; every edit of the count field,
 * including clearing it, triggers both updates.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.redbag.SendRedbagActivity;

/**
 * Recomputes the total and re-checks the form when the packet count changes.
 */
public class NumberTextWatcher implements TextWatcher {
    final SendRedbagActivity activity;

    public NumberTextWatcher(SendRedbagActivity activity) {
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
        // Updates the total first and runs the input validation second, on every change.
        SendRedbagActivity.accessUpdateDiamondTotal(activity);
        SendRedbagActivity.accessValidateInput(activity);
    }
}
