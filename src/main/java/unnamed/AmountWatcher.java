/*
 * On every edit of the amount field, asks the red-bag screen to recompute its total and then to
 * re-check its input; the before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * Recomputes the total and re-checks the form when the amount changes (coco).
 */
public class AmountWatcher implements TextWatcher {
    final SendRedbagActivity activity;

    public AmountWatcher(SendRedbagActivity activity) {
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
        // Runs after the edit has been applied, so both calls see the final text.
        SendRedbagActivity.callUpdateTotal(activity);
        SendRedbagActivity.callValidateInput(activity);
    }
}
