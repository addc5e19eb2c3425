/*
 * Sends a join approval for one message through the group API while a loading indicator shows. On
 * success it marks the message agreed, passes it to the cart API and sets the row's status text;
 * on failure it shows the server message.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.Map;

/**
 * Approves an application to join a group from the group message list (operation 1 of
 * groups.opt_join), then marks the message agreed.
 */
class ApproveJoinClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo message;
    final ApplyViewHolder holder;

    ApproveJoinClickListener(GroupMessageAdapter adapter, InvitedMessageInfo message, ApplyViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The applicant's uid fills both openner and object.
        Map<String, Object> params = new ArrayMap<>();
        params.put("g_uid", message.getG_uid());
        params.put("openner", message.getObj_uid());
        params.put("object", message.getObj_uid());
        // closer is the current user's stored uid, or -1 when none is stored.
        params.put("closer", PreferenceStore.getInstance(adapter.context).getInt("uid", -1));
        params.put("subject", message.getSubject());
        params.put("operation", 1);
        // opt_version is copied from the message as it was received.
        params.put("opt_version", message.getOpt_version());
        ToastDialogUtil.showLoadingWithText("请稍候…", adapter.context);
        ServiceLocator2.get(GroupApi.class).fetchGroupByProps(params, new ResultCallback3(adapter.context) {
            @Override
            public void onResult(int code, String msg, Object data) {
                ToastDialogUtil.dismissLoading();
                // Only code 0 changes the message. has_agreed is set before updateCartItem is
                // called, so that call already receives the agreed flag.
                if (code == 0) {
                    message.setHas_agreed(1);
                    ServiceLocator2.get(CartApi.class).updateCartItem(message);
                    adapter.setStatusText(holder, "已同意");
                } else {
                    // msg is inserted as it is; a null msg prints as "null".
                    ToastDialogUtil.showToast(String.format("操作失败,%s", msg));
                }
            }
        });
    }
}
