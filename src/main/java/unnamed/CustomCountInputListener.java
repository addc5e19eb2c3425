/*
 * Applies a gift count typed into the custom-count dialog to the buy dialog, which it reaches
 * through the picker listener and click listener chain, then redraws the count text and
 * recalculates prices.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

class CustomCountInputListener implements OnConfirmListener {
    final GiftCountPickerListener listener;

    CustomCountInputListener(GiftCountPickerListener giftCountPickerListener) {
        this.listener = giftCountPickerListener;
    }

    @Override
    public void onConfirm(View v, String input) {
        // Empty input leaves the amount unchanged; text that is not a decimal int makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(input)) {
            int count = Integer.valueOf(input).intValue();
            BuyGiftDialogFragment.setAmount(this.listener.listener.fragment, count);
            BuyGiftDialogFragment.getNumText(this.listener.listener.fragment)
                    .setText(String.format("%d", new Object[]{Integer.valueOf(BuyGiftDialogFragment.getAmount(this.listener.listener.fragment))}));
            BuyGiftDialogFragment.callUpdatePrices(this.listener.listener.fragment);
        }
    }
}
