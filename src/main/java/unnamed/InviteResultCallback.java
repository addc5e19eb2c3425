/*
 * Handles the reply to an invite code submission, always clearing the loading indicator first.
 * Code 0 closes the code dialog and reloads tasks in the task web dialog, reached through the
 * owner chain. Codes -110 and -111 show their own messages and clear the input for a retry. Any
 * other code shows the server message and keeps the input.
 */
package unnamed;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

class InviteResultCallback extends ResultCallback3 {

    final InviteCodeConfirmListener owner;

    InviteResultCallback(InviteCodeConfirmListener owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            owner.dialog.dismiss();
            TaskWebViewDialog.reloadTasks(owner.owner.bridge.dialog);
        } else if (code == -110) {
            ToastDialogUtil.showToast("该邀请码不存在");
            owner.dialog.clearInput();
        } else if (code == -111) {
            ToastDialogUtil.showToast("不可填写自己的邀请码");
            owner.dialog.clearInput();
        } else {
            ToastDialogUtil.showToast(msg);
        }
    }
}
