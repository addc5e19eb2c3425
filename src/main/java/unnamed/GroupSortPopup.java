/*
 * Builds the sort menu of the member list screen. The default-order and active-time entries always
 * appear, while the invite and batch-removal entries depend on the group type and the viewer's
 * role. Each entry's listener holds this popup so it can reach the activity.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.activity.group.GroupMemberListActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class GroupSortPopup extends CustomPopupFragment {
    final GroupMemberListActivity activity;

    public GroupSortPopup(final GroupMemberListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void initMenu() {
        super.initMenu();
        addMenuItem("默认排序", R.drawable.sort_by_default, new SortByDefaultListener(GroupSortPopup.this));

        addMenuItem("活跃时间排序", R.drawable.sort_by_active_time, new SortByActiveTimeListener(GroupSortPopup.this));

        // Groups of type 5 get no invite entry.
        if (GroupMemberListActivity.getGroup(activity).getType() != 5) {
            addMenuItem("邀请好友加入", R.drawable.add_friend_goto, new InviteMemberClickListener(GroupSortPopup.this));
        }

        // Batch removal needs a known current member whose role is at most 2, so role 2 qualifies
        // and role 3 does not; type 5 groups are excluded here as well.
        if (GroupMemberListActivity.getCurrentMember(activity) != null &&
                GroupMemberListActivity.getCurrentMember(activity).getMem_role() <= 2 &&
                GroupMemberListActivity.getGroup(activity).getType() != 5) {
            addMenuItem("批量移除成员", R.drawable.batch_remove_members, new BatchRemoveClickListener(GroupSortPopup.this));
        }
    }
}
