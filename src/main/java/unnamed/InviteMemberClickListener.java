/*
 * Opens the invite-member popup window for the group shown on the member list screen, after
 * logging analytics event "20".
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.InviteGroupMemberPopWindow;
import com.valnetec.coco.activity.group.GroupMemberListActivity;
import com.valnetec.core.CocoCoreApplication;

class InviteMemberClickListener implements View.OnClickListener {
    final GroupSortPopup popup;

    InviteMemberClickListener(final GroupSortPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "20");
        // The window is built from the group's uid and shown through the activity's support
        // fragment manager under a fixed tag.
        InviteGroupMemberPopWindow
                .newInstance(GroupMemberListActivity.getGroup(popup.activity).getGroup_uid())
                .show(popup.activity.getSupportFragmentManager(), "InviteGroupMemberPopWindow");
    }
}
