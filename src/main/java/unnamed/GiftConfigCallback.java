package unnamed;

import com.valnetec.common.gift.BuyGiftDialogFragment;

/**
 * The reply to loading the user's unlocked gifts (pay.user_unlock_items) for the buy-gift dialog:
 * the shelves redraw on the unlocked-ids event, the dialog reloads its selected gift.
 */
public class GiftConfigCallback extends ResultCallback3 {
    final BuyGiftDialogFragment fragment;

    public GiftConfigCallback(BuyGiftDialogFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            BuyGiftDialogFragment.callLoadSelectedGift(fragment);
        } else {
            Logger2.warn(BuyGiftDialogFragment.getLogTag(), "load unlocked gifts failed: %d %s", code, msg);
        }
    }
}
