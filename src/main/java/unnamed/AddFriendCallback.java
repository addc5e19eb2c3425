/*
 * Handles the reply to a friend request sent by AddFriendClickListener. It first closes the
 * loading indicator that the listener opened, then picks a success toast, a follow-up dialog or a
 * failure toast by error code.
 */
package unnamed;

class AddFriendCallback extends ResultCallback3 {
    final AddFriendClickListener clickListener;

    AddFriendCallback(AddFriendClickListener clickListener, Object context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int error_code, String error_message, Object data) {

        ToastDialogUtil.dismissLoading();

        // Codes 0 and -5 are both treated as success.
        if(error_code ==0 || error_code==-5){
         ToastDialogUtil.showToast("添加成功");
        } else if (error_code==-11) {
            // The dialog targets the uid that the listener stored in the adapter's pendingUid, and
            // repeats the 6 and 0 that the request was sent with.
            AddFriendDialog dialog = new AddFriendDialog(clickListener.adapter.context, 1,clickListener.adapter.pendingUid, 6, 0, "", "加群组");
            dialog.show();

        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", error_message));
        }
    }
}
