package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * A gift tapped in the first-generation gift dialog's grid becomes the selected gift.
 */
public class GiftPickListener {
    final BuyGiftDialogFragment fragment;

    public GiftPickListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onGiftPicked(GiftConfigItem gift, View view) {
        BuyGiftDialogFragment.selectGiftFor(fragment, gift, view);
    }
}
