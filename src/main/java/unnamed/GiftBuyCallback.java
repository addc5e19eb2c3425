/*
 * Handles the result of buying a gift from the buy dialog. On code 0 it notifies the dialog's
 * GiftSendListener, if one is set, with the order and a JSON message built from the dialog's
 * recipient, amount, leader flag, name and the gift, then closes loading and the dialog. On
 * failure it shows a toast, logs the code and allows sending again.
 */
package unnamed;

import android.util.Log;

import com.valnetec.common.gift.BuyGiftDialogFragment;

public class GiftBuyCallback extends ResultCallback3 {
    final GiftConfigItem gift;
    final BuyGiftDialogFragment fragment;

    public GiftBuyCallback(BuyGiftDialogFragment buyGiftDialogFragment, Object owner, GiftConfigItem giftConfigItem) {
        super(owner);
        this.fragment = buyGiftDialogFragment;
        this.gift = giftConfigItem;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        handleBuyResult(code, message, (GiftOrderInfo) result);
    }

    public void handleBuyResult(int code, String message, GiftOrderInfo orderInfo) {
        if (code == 0) {
            if (BuyGiftDialogFragment.getListener(this.fragment) != null) {
                // Here honor comes from the returned order and the price type from the gift
                // config.
                BuyGiftDialogFragment.getListener(this.fragment).onGiftSent(orderInfo, GiftMessageInfo.toJson(BuyGiftDialogFragment.getSendId(this.fragment),
                        BuyGiftDialogFragment.getAmount(this.fragment),
                        BuyGiftDialogFragment.isLeader(this.fragment),
                        BuyGiftDialogFragment.getName(this.fragment),
                        this.gift.getItemId(), orderInfo.getOwnerHonor(), this.gift.getPriceType()));
            }
            ToastDialogUtil.dismissLoading();
            this.fragment.dismiss();
            return;
        }
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToast(String.format("购买失败，原因 %s", new Object[]{message}));
        // Clearing the flag lets the user try again from the still-open dialog.
        this.fragment.sending = false;
        Log.e(BuyGiftDialogFragment.getLogTag(), "购买失败,code =" + code);
    }
}
