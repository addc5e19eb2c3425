/*
 * Handles the add-member reply. It clears the loading indicator, then shows a success toast for
 * code 0 or -5, and otherwise a failure toast that includes the server's description.
 */
package unnamed;

class AddMemberCallback2 extends ResultCallback3 {
    final AddFriendDialog dialog;

    AddMemberCallback2(AddFriendDialog dialog, Object context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String desc, Object value) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("申请成功,请等待对方同意");
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", desc));
        }
    }
}
