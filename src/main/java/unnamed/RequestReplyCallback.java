/*
 * Handles the server reply to a request reply sent by RequestReplyClickListener. On code 0,
 * operation 2 in the reply sets the agreed state to 2 and toasts the closer's name when that
 * friend is known; any other operation sets state 1. Both success paths update the row's status
 * text and save the request through CartApi. On failure only a toast shows, and the request stays
 * unchanged.
 */
package unnamed;

import java.util.Map;

class RequestReplyCallback extends ResultCallback3 {
    final RequestReplyClickListener owner;

    RequestReplyCallback(RequestReplyClickListener owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int i, String msg, Object data) {
        this.handleReplyResult(i, msg, ((Map) data));
    }

    public void handleReplyResult(int code, String msg, Map data) {
        ToastDialogUtil.dismissLoading();
        if(code == 0) {
            // The operation is read from the server reply, not from the value 1 that was sent.
            if(MessageUtil.getInt(data, "operation") == 2) {
                int closerUid = MessageUtil.getInt(data, "closer");
                ContactInfo closer = ServiceLocator2.get(ContactService.class).getFriend(closerUid);
                // An unknown closer uid skips the toast but still updates the state and the row.
                if(closer != null) {
                    ToastDialogUtil.showToast(String.format("%s\u5df2\u62d2\u7edd", new Object[]{closer.getShowName()}));
                }

                this.owner.request.setHas_agreed(2);
                this.owner.adapter.setStatusText(this.owner.holder, "\u5df2\u62d2\u7edd");
            }
            else {
                this.owner.adapter.setStatusText(this.owner.holder, "\u5df2\u540c\u610f");
                ToastDialogUtil.showToast("\u5df2\u540c\u610f");
                this.owner.request.setHas_agreed(1);
            }

            // Saved after either branch, so CartApi holds the new agreed state.
            ServiceLocator2.get(CartApi.class).updateCartItem(this.owner.request);
        }
        else {
            ToastDialogUtil.showToast(String.format("\u64cd\u4f5c\u5931\u8d25,\u539f\u56e0%s", new Object[]{msg}));
        }
    }
}
