/*
 * Re-arms the count button when the picker popup closes, whatever closed it, so
 * GiftCountClickListener can open the popup again.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valnetec.common.gift.BuyGiftDialogFragment;

class GiftCountPopupDismissListener implements PopupWindow.OnDismissListener {
    final GiftCountClickListener listener;

    GiftCountPopupDismissListener(GiftCountClickListener giftCountClickListener) {
        this.listener = giftCountClickListener;
    }

    @Override
    public void onDismiss() {
        BuyGiftDialogFragment.setReadyToSend(this.listener.fragment, true);
    }
}
