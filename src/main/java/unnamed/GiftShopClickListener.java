/*
 * Closes the buy dialog and sends the user to top up. A selected gift with price type 2 opens the
 * exchange dialog; otherwise the recharge page opens tagged "BuyGift".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.BuyGiftDialogFragment;
import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

public class GiftShopClickListener implements View.OnClickListener {
    final BuyGiftDialogFragment fragment;

    public GiftShopClickListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
        // With no gift selected, the user also goes to the recharge page.
        if (BuyGiftDialogFragment.getSelectedGift(this.fragment) == null || BuyGiftDialogFragment.getSelectedGift(this.fragment).getPriceType() != 2) {
            DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(this.fragment.getActivity(), "BuyGift");
        } else {
            new DianmondGoldChangeFragment().show(this.fragment.getFragmentManager(), "DianmondGoldChangeFragment");
        }
    }
}
