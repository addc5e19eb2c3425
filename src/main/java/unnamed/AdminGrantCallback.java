/*
 * Reports the outcome of a vest grant started by VestTypeChooseDialog.assignVest as a toast. Code
 * 0 is success; any other code shows a failure toast.
 */
package unnamed;

class AdminGrantCallback extends ResultCallback3 {
    final VestTypeChooseDialog dialog;

    AdminGrantCallback(VestTypeChooseDialog dialog, Object data) {
        super(data);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String tag, Object id) {
        if (code == 0) {
            ToastDialogUtil.showToast("马甲授予成功");
            return;
        }
        ToastDialogUtil.showToast("添加失败");
    }
}
