package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * A tap on the amount (with the plus sign beside it) adds one.
 */
public class AmountClickListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public AmountClickListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.setAmount(fragment, BuyGiftDialogFragment.getAmount(fragment) + 1);
    }
}
