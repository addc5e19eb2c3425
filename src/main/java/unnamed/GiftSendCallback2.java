/*
 * Handles the result of sending an owned gift from the buy dialog. On code 0 it passes the order
 * and a JSON message to the dialog's listener, if set, and closes the dialog. Otherwise it shows
 * the server message in a toast, allows sending again and logs the code.
 */
package unnamed;

import android.util.Log;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftSendCallback2 extends ResultCallback3 {
    final GiftConfigItem gift;
    final BuyGiftDialogFragment fragment;

    public GiftSendCallback2(BuyGiftDialogFragment buyGiftDialogFragment, Object owner, GiftConfigItem giftConfigItem) {
        super(owner);
        this.fragment = buyGiftDialogFragment;
        this.gift = giftConfigItem;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        handleSendResult(code, message, (GiftOrderInfo) result);
    }

    public void handleSendResult(int code, String message, GiftOrderInfo orderInfo) {
        // Loading is closed first, so both branches leave it dismissed.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            if (BuyGiftDialogFragment.getListener(this.fragment) != null) {
                // Unlike GiftBuyCallback, honor comes from the gift config and the price type
                // argument is fixed at 3.
                BuyGiftDialogFragment.getListener(this.fragment).onGiftSent(orderInfo, GiftMessageInfo.toJson(BuyGiftDialogFragment.getSendId(this.fragment),
                        BuyGiftDialogFragment.getAmount(this.fragment),
                        BuyGiftDialogFragment.isLeader(this.fragment),
                        BuyGiftDialogFragment.getName(this.fragment),
                        this.gift.getItemId(), this.gift.getHonor(), 3));
            }
            this.fragment.dismiss();
            return;
        }
        ToastDialogUtil.showToast(String.format("赠送失败，原因 %s", new Object[]{message}));
        // Lets the still-open dialog send again after a failure.
        this.fragment.sending = false;
        Log.e(BuyGiftDialogFragment.getLogTag(), "赠送失败,code =" + code);
    }
}
