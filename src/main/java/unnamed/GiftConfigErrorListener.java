package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The gift config could not be loaded: confirming the notice closes the gift dialog.
 */
public class GiftConfigErrorListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftConfigErrorListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
