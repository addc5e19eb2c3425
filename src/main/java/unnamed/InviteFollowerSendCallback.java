/*
 * Result callback for sending a follower invite: it toasts success or failure by code and then
 * dismisses the owner's fragment in both cases.
 */
package unnamed;

class InviteFollowerSendCallback extends ResultCallback3 {
    final InviteFollowerSendListener owner;

    InviteFollowerSendCallback(InviteFollowerSendListener owner, Object cb) {
        super(cb);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The payload is cast to Integer, so a non-null payload of another type throws
        // ClassCastException before any toast.
        handleSendResult(code, msg, (Integer) data);
    }

    public void handleSendResult(int code, String msg, Integer value) {
        if (code == 0) {
            ToastDialogUtil.showToast("发送成功");
        } else {
            ToastDialogUtil.showToast("发送失败");
        }
        InviteFollowerSendListener listener = owner;
        listener.fragment.dismiss();
    }
}
