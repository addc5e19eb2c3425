/*
 * Handles the add-friend reply by dismissing the loading indicator and then choosing an outcome
 * from the result code.
 */
package unnamed;

class AddFriendResultCallback extends ResultCallback3 {
    final AddFriendClickListener5 parent;

    AddFriendResultCallback(AddFriendClickListener5 addFriendClickListener5, Object tag) {
        super(tag);
        parent = addFriendClickListener5;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        // Codes 0 and -5 both count as success. -11 opens a countdown dialog asking for an extra
        // message, and confirming it sends a friend request. Any other code shows the server
        // message.
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("添加成功");
        } else if (code == -11) {
            ToastDialogUtil.showCountdownDialog(parent.activity, "加好友", "附加信息",
                    14, new AddFriendMessageCallback(this));
        } else {//其他错误
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", msg));
        }
    }
}
