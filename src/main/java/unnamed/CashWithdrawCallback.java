/*
 * Handles the withdrawal result for ConfirmCashClick. It always dismisses the loading indicator
 * first. On code 0 it shows a submitted notice and closes the confirm dialog; otherwise it shows
 * the error with its code.
 */
package unnamed;

class CashWithdrawCallback extends ResultCallback3 {
    final ConfirmCashClick owner;

    CashWithdrawCallback(ConfirmCashClick owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        onResult(code, message, (Void) data);
    }

    public void onResult(int code, String message, Void result) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("提现申请已提交");
            // isAdded is checked before getDialog is used, and the dialog is dismissed only while
            // it is attached and still showing.
            if (this.owner.dialog.isAdded() && this.owner.dialog.getDialog().isShowing()) {
                this.owner.dialog.dismiss();
            }
        } else {
            ToastDialogUtil.showToastWithCode(message, code);
        }

    }
}
