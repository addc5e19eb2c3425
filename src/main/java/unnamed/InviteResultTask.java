/*
 * Runnable that ends an invite round trip on the activity: it hides the loading indicator, then on
 * code 0 shows a success toast and finishes the activity, otherwise shows a failure toast with the
 * returned message.
 */
package unnamed;

class InviteResultTask implements Runnable {
    final InviteResultCallback2 outer;
    final int index;
    final String message;

    InviteResultTask(InviteResultCallback2 inviteResultCallback2, int code, String msg) {
        this.outer = inviteResultCallback2;
        this.index = code;
        this.message =msg;
    }

    @Override
    public void run() {
        this.outer.activity.hideLoading();
        if (this.index == 0) {
            ToastDialogUtil.showToast("邀请成功");
            this.outer.activity.finish();
            return;
        }
        ToastDialogUtil.showToast(String.format("邀请失败，原因%s", new Object[]{this.message}));
    }
}
