/*
 * Starts batch-removal mode on the member list screen. The title bar's right icon is hidden and
 * replaced by a text button labelled "完成", and the member adapters are refreshed with true.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

class BatchRemoveClickListener implements View.OnClickListener {
    final GroupSortPopup popup;

    BatchRemoveClickListener(final GroupSortPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        GroupMemberListActivity.getTitleRightIcon(popup.activity).setVisibility(View.GONE);
        GroupMemberListActivity.getTitleRightText(popup.activity).setVisibility(View.VISIBLE);
        GroupMemberListActivity.getTitleRightText(popup.activity).setText("完成");
        // The done listener keeps a reference to this listener so it can reach the popup's
        // activity later.
        GroupMemberListActivity.getTitleRightText(popup.activity).setOnClickListener(new BatchRemoveDoneListener(BatchRemoveClickListener.this));
        GroupMemberListActivity.refreshAdapters(popup.activity, true);
    }
}
