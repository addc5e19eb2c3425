/*
 * Keeps a gift shelf fragment reference behind the `GiftSelectListener` type, and declares no
 * methods of its own.
 */
package unnamed;

import com.valnetec.common.gift.GiftShelfFragment;

public class GiftShelfListener implements GiftSelectListener {
    final GiftShelfFragment fragment;

    public GiftShelfListener(GiftShelfFragment giftShelfFragment) {
        this.fragment = giftShelfFragment;
    }
}
