package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The send button: the selected gift goes out in the chosen amount.
 */
public class AmountConfirmListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public AmountConfirmListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.sendGift(fragment);
    }
}
