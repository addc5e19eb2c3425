/*
 * Handles the seat-operation reply: the seat dialog is closed if it is still added, then a success
 * toast or a code-specific error toast is shown.
 */
package unnamed;

class WolfSeatResultCallback extends ResultCallback3 {
    final WolfSeatClickListener clickListener;

    WolfSeatResultCallback(WolfSeatClickListener clickListener, Object callback) {
        super(callback);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        showSeatResult(code, message, (Integer) data);
    }

    public void showSeatResult(int code, String message, Integer data) {
        // The isAdded check keeps dismiss from running on a dialog that has already been removed
        // before the reply arrived.
        if (this.clickListener.dialog.isAdded()) {
            this.clickListener.dialog.dismiss();
        }
        if (code == 0) {
            ToastDialogUtil.showToast("上座成功");
        } else {
            ToastDialogUtil.showSeatErrorToast(code, message);
        }
    }
}
