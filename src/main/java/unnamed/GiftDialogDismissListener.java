/*
 * Event listener that closes the buy dialog on any event it receives. It skips the dismiss once
 * the dialog is no longer attached to an activity.
 */
package unnamed;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftDialogDismissListener implements EventListener {
    final BuyGiftDialogFragment fragment;

    public GiftDialogDismissListener(BuyGiftDialogFragment buyGiftDialogFragment) {
        this.fragment = buyGiftDialogFragment;
    }

    @Override
    public void onEvent(String eventName, Object param) {
        if (this.fragment.getActivity() != null) {
            this.fragment.dismiss();
        }
    }
}
