package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The minus button takes one off the amount, down to 1.
 */
public class AmountDecreaseListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public AmountDecreaseListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.setAmount(fragment, BuyGiftDialogFragment.getAmount(fragment) - 1);
    }
}
