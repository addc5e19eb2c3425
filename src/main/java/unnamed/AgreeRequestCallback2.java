/*
 * Handles the server reply to an agree action on a request row. On code 0 it marks the message
 * agreed, saves it through CartApi, sets the group's relationship type and swaps the row's agree
 * view for its status view. On any other code it shows a failure toast with the server message,
 * and for code -102 only it also calls removeCartItem on the message.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class AgreeRequestCallback2 extends ResultCallback3 {
    final ReplyRequestClickListener holder;

    AgreeRequestCallback2(ReplyRequestClickListener holder, Object context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onResult(int i, String msg, Object data) {
        this.handleAgreeResult(i, msg, ((Map) data));
    }

    public void handleAgreeResult(int code, String msg, Map data) {
        // Dismissed first so the loading dialog closes on both the success and the failure path.
        ToastDialogUtil.dismissLoading();
        if(code == 0) {
            // The flag is set before updateCartItem so that the saved copy already carries the
            // agreed state.
            this.holder.message.setHas_agreed(1);
            ServiceLocator2.get(CartApi.class).updateCartItem(this.holder.message);
            this.holder.message.getGroupInfo().setRelationshipType(100);
            this.holder.holder.agreeView.setVisibility(View.GONE);
            this.holder.holder.statusView.setVisibility(View.VISIBLE);
            ToastDialogUtil.showToast("\u5df2\u540c\u610f");
        }
        else {
            ToastDialogUtil.showToast(String.format("\u64cd\u4f5c\u5931\u8d25,\u539f\u56e0%s", new Object[]{msg}));
            if(code == -102) {
                ServiceLocator2.get(CartApi.class).removeCartItem(this.holder.message);
            }
        }
    }
}
