package unnamed;

import android.view.View;

import java.util.List;

class DeleteClickListener2 implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final List children;
    final String message;
    final int groupIndex;

    DeleteClickListener2(GroupMessageAdapter adapter1, List children1, String message1, int groupIndex1) {
        this.adapter = adapter1;
        this.children = children1;
        this.message = message1;
        this.groupIndex = groupIndex1;
    }

    public void onClick(View view) {
        this.adapter.reload();
        if(this.children != null && this.children.size() > 0) {
            ToastDialogUtil.showActionDialog(this.adapter.context, "\u63d0\u793a", this.message, new DeleteConfirmListener2(this));
        }
    }
}
