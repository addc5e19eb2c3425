/*
 * Handles a member-removed event by re-running installSlider, deleting the member from one of the
 * activity's four activity-time buckets, and then notifying both adapters.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class GroupMemberRemovedListener implements EventListener {
    final GroupMemberListActivity activity;

    public GroupMemberRemovedListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        onMemberRemoved(type, (GroupMemberRemovedEvent) event);
    }

    public void onMemberRemoved(String type, GroupMemberRemovedEvent event) {
        activity.installSlider();
        GroupMember groupMember = event.member;
        // A null member skips both removal and adapter notification; installSlider has already run
        // by this point.
        if (groupMember != null) {
            // The else-if chain removes the member only from the first bucket that contains it;
            // the loading callback places each member in just one bucket.
            if (GroupMemberListActivity.getPrimaryMembers(activity).contains(groupMember)) {
                GroupMemberListActivity.getPrimaryMembers(activity).remove(groupMember);
            } else if (GroupMemberListActivity.getSecondaryMembers(activity).contains(groupMember)) {
                GroupMemberListActivity.getSecondaryMembers(activity).remove(groupMember);
            } else if (GroupMemberListActivity.getTertiaryMembers(activity).contains(groupMember)) {
                GroupMemberListActivity.getTertiaryMembers(activity).remove(groupMember);
            } else if (GroupMemberListActivity.getQuaternaryMembers(activity).contains(groupMember)) {
                GroupMemberListActivity.getQuaternaryMembers(activity).remove(groupMember);
            }
            // Both adapters are notified even when no bucket contained the member.
            GroupMemberListActivity.getTertiaryAdapter(activity).notifyDataSetChanged();
            GroupMemberListActivity.getSecondaryAdapter(activity).notifyDataSetChanged();
        }
    }
}
