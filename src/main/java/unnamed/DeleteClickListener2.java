/*
 * Click handler for a group's delete control in GroupMessageAdapter. It calls the adapter's
 * reload, then opens a confirmation dialog with the given message, whose confirm action is
 * DeleteConfirmListener2; that listener reaches the adapter, list and group index through this
 * object.
 */
package unnamed;

import android.view.View;

import java.util.List;

class DeleteClickListener2 implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final List children;
    final String message;
    final int groupIndex;

    DeleteClickListener2(GroupMessageAdapter adapter, List children, String message, int groupIndex) {
        this.adapter = adapter;
        this.children = children;
        this.message = message;
        this.groupIndex = groupIndex;
    }

    public void onClick(View view) {
        this.adapter.reload();
        // A null or empty list opens no dialog, so nothing is deleted.
        if(this.children != null && this.children.size() > 0) {
            ToastDialogUtil.showActionDialog(this.adapter.context, "\u63d0\u793a", this.message, new DeleteConfirmListener2(this));
        }
    }
}
