/*
 * Sends a reply for a request row. After the adapter's reload it builds a parameter map from the
 * request and the current user's uid, shows a loading dialog and posts the map through
 * GroupApi.fetchGroupByProps. RequestReplyCallback then applies the result to the row.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.Map;

class RequestReplyClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo request;
    final ApplyViewHolder holder;

    RequestReplyClickListener(GroupMessageAdapter adapter, InvitedMessageInfo request, ApplyViewHolder holder) {
        this.adapter = adapter;
        this.request = request;
        this.holder = holder;
    }

    public void onClick(View view) {
        this.adapter.reload();
        Map params = new ArrayMap();
        params.put("g_uid", this.request.getG_uid());
        // Both openner and object take the request's object uid.
        params.put("openner", this.request.getObj_uid());
        params.put("object", this.request.getObj_uid());
        // The current user's uid comes from preferences; -1 is sent when none is stored.
        params.put("closer", PreferenceStore.getInstance(this.adapter.context).getInt("uid", -1));
        params.put("subject", this.request.getSubject());
        // Sends operation 1; the callback reads the operation back from the reply to choose what
        // it shows.
        params.put("operation", Integer.valueOf(1));
        params.put("opt_version", this.request.getOpt_version());
        // The callback dismisses this dialog on both success and failure.
        ToastDialogUtil.showLoadingWithText("\u8bf7\u7a0d\u5019\u2026", this.adapter.context);
        RequestReplyCallback callback = new RequestReplyCallback(this, this.adapter.context);
        ServiceLocator2.get(GroupApi.class).fetchGroupByProps(params, callback);
    }
}
