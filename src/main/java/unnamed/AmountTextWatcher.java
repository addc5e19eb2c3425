/*
 * Watches the diamond amount field and, after each edit, parses the text. It enables the confirm
 * button only for a positive count and shows the diamond-to-gold result using the rate passed in
 * at construction.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.ui.dialog.DianmondGoldChangeFragment;

/**
 * Shows how much gold the diamonds typed buy, and lets the exchange be confirmed only for a
 * positive amount.
 */
public class AmountTextWatcher implements TextWatcher {
    final DianmondGoldChangeFragment fragment;
    final int goldPerDiamond;

    public AmountTextWatcher(DianmondGoldChangeFragment fragment, int goldPerDiamond) {
        this.fragment = fragment;
        this.goldPerDiamond = goldPerDiamond;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, text that is not a whole number and text too large for a long all count as
        // 0. A leading minus parses to a negative number, which also fails the check below.
        // Example: "5" with goldPerDiamond 10 shows 5钻 = 50金币.
        long diamonds = 0;
        try {
            diamonds = s.length() == 0 ? 0 : Long.parseLong(s.toString());
        } catch (NumberFormatException e) {
            diamonds = 0;
        }
        boolean valid = diamonds > 0;
        DianmondGoldChangeFragment.getConfirmButton(fragment).setEnabled(valid);
        DianmondGoldChangeFragment.getResultView(fragment).setText(valid ? diamonds + "钻 = " + diamonds * goldPerDiamond + "金币" : "");
    }
}
