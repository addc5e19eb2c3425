/*
 * Reports the second add-friend request, sent after the user typed a message: codes 0 and -5 mean
 * it went out, anything else shows the server message.
 */
package unnamed;

class AddFriendRequestCallback extends ResultCallback3 {
    final AddFriendVerifyListener verifyListener;

    AddFriendRequestCallback(AddFriendVerifyListener checkInputListener, Object owner) {
        super(owner);
        this.verifyListener = checkInputListener;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // Closes the loading indicator that AddFriendVerifyListener opened before sending.
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("申请成功,请等待对方同意");
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", new Object[]{message}));
        }
    }
}
