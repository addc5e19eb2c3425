/*
 * Event listener that makes the buy dialog reload its selected gift on every event, ignoring the
 * event name and parameter.
 */
package unnamed;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftDialogRefreshListener implements EventListener {
    final BuyGiftDialogFragment fragment;

    public GiftDialogRefreshListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onEvent(String eventName, Object param) {
        BuyGiftDialogFragment.callLoadSelectedGift(this.fragment);
    }
}
