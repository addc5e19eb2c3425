/*
 * Result handler for the gift purchase request sent by WolfGiftSendDialogListener; only failures
 * produce any feedback.
 */
package unnamed;

class WolfGiftSendCallback extends ResultCallback3 {
    final WolfGiftSendDialogListener callback;

    WolfGiftSendCallback(WolfGiftSendDialogListener callback, Object cb) {
        super(cb);
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        handleGiftResult(errorCode, errorMessage, (GiftOrderInfo) data);
    }

    public void handleGiftResult(int errorCode, String errorMessage, GiftOrderInfo orderInfo) {
        // A zero code means success and stays silent; any other code toasts a purchase-failure
        // message that includes the error text.
        if (errorCode != 0) {
            ToastDialogUtil.showToast(String.format("购买失败，原因 %s", errorMessage));
        }
    }
}
