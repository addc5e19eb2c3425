/*
 * Closes the loading dialog opened by AwardRevokeClickListener and reports the outcome of the
 * revoke request as a toast.
 */
package unnamed;

class AwardRevokeResultCallback extends ResultCallback3 {
    final AwardRevokeClickListener clickListener;

    AwardRevokeResultCallback(AwardRevokeClickListener clickListener) {
        super(clickListener);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int result, String errMsg, Object varArgs) {
        ToastDialogUtil.dismissLoading();
        // Zero means success; any other code shows a failure toast that includes errMsg.
        if (result != 0) {
            ToastDialogUtil.showToast(String.format(
                    "撤销失败，原因%s", errMsg));
        } else {
            ToastDialogUtil.showToast("撤销成功");
        }
    }

}
