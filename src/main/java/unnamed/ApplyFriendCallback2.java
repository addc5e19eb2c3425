/*
 * Handles the apply-friend reply. It clears the loading indicator, then shows a success toast only
 * for code 0, and for any other code a failure toast with the server's description.
 */
package unnamed;

class ApplyFriendCallback2 extends ResultCallback3 {
    final AddFriendDialog dialog;

    ApplyFriendCallback2(AddFriendDialog dialog, Object context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String desc, Object value) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("申请成功");
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", desc));
        }
    }
}
