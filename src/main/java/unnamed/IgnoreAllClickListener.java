package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The clean button of a request group header: after confirming, removes every request of that
 * group from the stored messages and reloads the list.
 */
class IgnoreAllClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final List<InvitedMessageInfo> children;
    final String message;
    final int groupPosition;

    IgnoreAllClickListener(GroupMessageAdapter adapter, List<InvitedMessageInfo> children, String message, int groupPosition) {
        this.adapter = adapter;
        this.children = children;
        this.message = message;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showActionDialog(adapter.context, "提示", message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (children != null) {
                    for (InvitedMessageInfo item : new ArrayList<InvitedMessageInfo>(children)) {
                        ServiceLocator2.get(CartApi.class).removeCartItem(item);
                    }
                }
                adapter.reload();
            }
        });
    }
}
