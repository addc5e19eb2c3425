/*
 * Click handler that forwards straight to the buy dialog's callSendGift; it ignores the clicked
 * view and keeps no state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftDialogClickListener2 implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftDialogClickListener2(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        BuyGiftDialogFragment.callSendGift(this.fragment);
    }
}
