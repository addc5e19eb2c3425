/*
 * Click handler that forwards to the buy dialog's type-based send path; all the work happens in
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftDialogClickListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftDialogClickListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.callSendGiftByType(this.fragment);
    }
}
