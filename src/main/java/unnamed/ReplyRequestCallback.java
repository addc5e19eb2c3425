/*
 * Handles the server's answer to accepting an invitation. On success it updates the message and
 * the row's views; on failure it shows the server's message in a toast.
 */
package unnamed;

import android.view.View;

/**
 * Result of accepting an invitation into a group: marks the message agreed and stores it.
 */
class ReplyRequestCallback extends ResultCallback3 {
    final ReplyRequestClickListener listener;

    ReplyRequestCallback(ReplyRequestClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        // Code 0 means success. The message is flagged agreed before it goes to updateCartItem, so
        // that call sees has_agreed set to 1.
        if (code == 0) {
            listener.message.setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(listener.message);
            listener.holder.agreeView.setVisibility(View.GONE);
            listener.holder.statusView.setVisibility(View.VISIBLE);
            listener.holder.statusView.setText("已同意");
            ToastDialogUtil.showToast("已同意");
        } else {
            ToastDialogUtil.showToast(String.format("操作失败,%s", msg));
        }
    }
}
