/*
 * Menu action that switches the member list screen into active-time mode. It asks the activity to
 * reload members, shows the empty-state and group-info views, hides the primary list and header
 * title, and sets the current page to 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

class SortByActiveTimeListener implements View.OnClickListener {

    final GroupSortPopup popup;

    SortByActiveTimeListener(final GroupSortPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        final GroupMemberListActivity activity = popup.activity;
        // SortByDefaultListener reverses each of the view changes made below.
        GroupMemberListActivity.reloadMembers(activity);
        GroupMemberListActivity.getEmptyStateView(activity).setVisibility(View.VISIBLE);
        GroupMemberListActivity.getPrimaryList(activity).setVisibility(View.GONE);
        GroupMemberListActivity.setCurrentPage(activity, 1);
        activity.headerTitleText.setVisibility(View.GONE);
        activity.groupInfoView.setVisibility(View.VISIBLE);
    }
}
