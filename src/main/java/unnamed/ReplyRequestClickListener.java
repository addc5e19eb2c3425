/*
 * Handles the agree button on a group invitation row. It starts a message reload, shows a loading
 * dialog, and sends a parameter map through GroupApi.fetchGroupByAttributes with a
 * ReplyRequestCallback bound to this listener.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.Map;

class ReplyRequestClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo message;
    final ApplyViewHolder holder;
    ReplyRequestClickListener(GroupMessageAdapter adapter,InvitedMessageInfo message, ApplyViewHolder holder) {
        this.adapter=adapter;
        this.message=message;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        adapter.reload();
        Map<String, Object> params = new ArrayMap<>();
        ToastDialogUtil.showLoadingWithText("请稍候…", adapter.context);
        params.put("openner", message.getObj_uid());
        params.put("g_uid", message.getG_uid());
        // The replying user's uid comes from stored preferences and falls back to -1 when no uid
        // has been saved.
        params.put("object", PreferenceStore.getInstance(adapter.context).getInt("uid", -1));
        params.put("opt", 5);
        params.put("opt_version", message.getOpt_version());
        ReplyRequestCallback callback = new ReplyRequestCallback(this, adapter.context);
        ServiceLocator2.get(GroupApi.class).fetchGroupByAttributes(params, callback);
    }
}
