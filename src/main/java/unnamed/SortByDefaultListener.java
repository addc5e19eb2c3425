/*
 * Menu action that returns the member list screen to default order by undoing the active-time
 * mode's view changes. The primary list and header title become visible, the empty-state and
 * group-info views are hidden, and the page index is set to 0.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

class SortByDefaultListener implements View.OnClickListener {
    final GroupSortPopup popup;

    SortByDefaultListener(final GroupSortPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        GroupMemberListActivity.getEmptyStateView(popup.activity).setVisibility(View.GONE);
        GroupMemberListActivity.getPrimaryList(popup.activity).setVisibility(View.VISIBLE);
        GroupMemberListActivity.setCurrentPage(popup.activity, 0);
        popup.activity.headerTitleText.setVisibility(View.VISIBLE);
        popup.activity.groupInfoView.setVisibility(View.GONE);
    }
}
