/*
 * Completes a privilege purchase started by WolfPrivilegeBuyListener. It hides the loading
 * indicator that listener showed, toasts success or the failure reason, and closes the privilege
 * dialog.
 */
package unnamed;

class WolfPrivilegeBuyCallback extends ResultCallback3 {
    final WolfPrivilegeBuyListener callback;

    WolfPrivilegeBuyCallback(WolfPrivilegeBuyListener callback, Object cb) {
        super(cb);
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        handlePurchaseResult(errorCode, errorMessage, (GiftOrderInfo) data);
    }

    public void handlePurchaseResult(int errorCode, String errorMessage, GiftOrderInfo orderInfo) {
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            ToastDialogUtil.showToast("购买成功");
        } else {
            ToastDialogUtil.showToast(String.format("购买失败，原因 %s", errorMessage));
        }
        // The dialog is dismissed on both outcomes, so a failed purchase also closes it.
        callback.dialog.dismiss();
    }
}
