/*
 * Handles the reply to the cancel-fans-group request. It dismisses the loading dialog, then shows
 * a toast: success when state is 0, failure for any other state.
 */
package unnamed;

class CancelFansGroupCallback extends ResultCallback3 {
    final CancelFansGroupClickListener owner;

    CancelFansGroupCallback(CancelFansGroupClickListener listener, Object loadingDialog) {
        super(loadingDialog);
        owner = listener;
    }

    @Override
    public void onResult(int state, String message, Object result) {
        handleCancelResult(state, message, (Integer) result);
    }
    public void handleCancelResult(int state, String message, Integer newGagTime) {
        ToastDialogUtil.dismissLoading();
        if (state == 0) {
            ToastDialogUtil.showToast("取消粉丝群成功");
        } else {
            ToastDialogUtil.showToast("取消粉丝群失败");
        }
    }
}
