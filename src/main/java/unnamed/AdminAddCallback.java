/*
 * Handles the result of the add-admin request from VestTypeChooseDialog.submitAdmins. On success,
 * it also grants the admin vest to the same user.
 */
package unnamed;

class AdminAddCallback extends ResultCallback3 {
    final VestTypeChooseDialog dialog;

    AdminAddCallback(VestTypeChooseDialog dialog, Object data) {
        super(data);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String tag, Object id) {
        if (code == 0) {
            ToastDialogUtil.showToast("添加成功");
            // Chains a second request through assignVest, whose callback reports the grant
            // outcome.
            dialog.assignVest("vest_admin");
            return;
        }
        ToastDialogUtil.showToast("添加失败");
    }
}
