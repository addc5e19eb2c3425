package unnamed;

import android.view.View;

/**
 * Submits the invite code typed in the task screen's invite dialog; the dialog closes once the
 * code is accepted and stays open when it is rejected.
 */
class TaskInviteListener4 implements InviteSubmitListener {
    final InviteDialogRunnable owner;
    final InviteCodeDialog dialog;

    TaskInviteListener4(InviteDialogRunnable owner, InviteCodeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(View view, String inviteCode) {
        ToastDialogUtil.showLoading(owner.bridge.context);
        ServiceLocator2.get(UserManager.class).submitInviteCode(inviteCode, new ResultCallback3<Object>(owner.bridge.context) {
            @Override
            public void onResult(int code, String msg, Object data) {
                ToastDialogUtil.dismissLoading();
                if (code == 0) {
                    dialog.dismiss();
                } else if (code == -110) {
                    ToastDialogUtil.showToast("该邀请码不存在");
                    dialog.clearInput();
                } else if (code == -111) {
                    ToastDialogUtil.showToast("不可填写自己的邀请码");
                    dialog.clearInput();
                } else {
                    ToastDialogUtil.showToast(msg);
                }
            }
        });
    }
}
