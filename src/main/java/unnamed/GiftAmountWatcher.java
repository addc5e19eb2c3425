package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The gift amount text changed: a number (at least 1) becomes the amount, and the price follows.
 */
public class GiftAmountWatcher implements TextWatcher {
    final BuyGiftDialogFragment fragment;

    public GiftAmountWatcher(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int amount = Integer.parseInt(s.toString().trim());
            if (amount != BuyGiftDialogFragment.getAmount(fragment)) {
                BuyGiftDialogFragment.setAmount(fragment, amount);
            }
        } catch (NumberFormatException e) {
            // Left as it is until the text is a number again.
        }
    }
}
