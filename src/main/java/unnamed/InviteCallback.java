/*
 * Turns the invite reply into a toast. Codes 0 to -6 have fixed texts; any other code shows the
 * server message with the code.
 */
package unnamed;

class InviteCallback extends ResultCallback3 {
    final InviteClickListener listener;

    InviteCallback(InviteClickListener listener, Object callbackData) {
        super(callbackData);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Closes the loading indicator opened by InviteClickListener before any result is shown.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("邀请成功");
        } else if (code == -1) {
            ToastDialogUtil.showToast("该用户不存在");
        } else if (code == -2) {
            ToastDialogUtil.showToast("权限不够");
        } else if (code == -3) {
            ToastDialogUtil.showToast("对方已经加入了家族");
        } else if (code == -4) {
            ToastDialogUtil.showToast("该家族不存在");
        } else if (code == -5) {
            ToastDialogUtil.showToast("当前身份验证被设置为不允许加入，修改之后才能邀请");
        } else if (code == -6) {
            ToastDialogUtil.showToast("家族人数已满");
        } else
            ToastDialogUtil.showToastWithCode(msg, code);
    }
}
