/*
 * Opens the member card screen for one group member, passing the member's group and member ids and
 * the host adapter's userRole.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemCardActivity;

class GroupMemCardClickListener implements View.OnClickListener {
    final GroupMemberExpandableAdapter host;
    final GroupMember member;

    GroupMemCardClickListener(GroupMemberExpandableAdapter host,GroupMember member) {
        this.host=host;
        this.member=member;
    }

    @Override
    public void onClick(View v) {
        GroupMemCardActivity.startWithSource(host.context,member.getGroup_uid(),member.getMem_uid(), host.userRole);
    }
}
