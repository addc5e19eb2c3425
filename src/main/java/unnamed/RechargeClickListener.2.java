package unnamed;

import android.view.View;

/**
 * Opens the recharge page from the diamond tab and closes the gift dialog.
 */
class RechargeClickListener implements View.OnClickListener {
    final GiftPageChangeListener listener;

    RechargeClickListener(GiftPageChangeListener giftPageChangeListener) {
        this.listener = giftPageChangeListener;
    }

    @Override
    public void onClick(View v) {
        // The activity is read before dismiss, since it is needed to open the page.
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(this.listener.fragment.getActivity(), "BuyGift");
        this.listener.fragment.dismiss();
    }
}
