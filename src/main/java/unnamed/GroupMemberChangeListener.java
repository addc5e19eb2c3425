/*
 * Reacts to a group-member change event by refreshing the member list screen, but only when the
 * changed member belongs to the group that screen shows.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class GroupMemberChangeListener implements EventListener {
    final GroupMemberListActivity activity;

    public GroupMemberChangeListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object o) {
        GroupMemberChangedEvent event = (GroupMemberChangedEvent) o;
        refreshIfSameGroup(type, event);
    }

    public void refreshIfSameGroup(String type, GroupMemberChangedEvent event) {
        // Events for other groups are ignored; a match re-runs installSlider and then tells the
        // tertiary and secondary adapters that their data changed.
        if (event.member.getGroup_uid() == GroupMemberListActivity.getGroup(activity).getGroup_uid()) {
            activity.installSlider();
            GroupMemberListActivity.getTertiaryAdapter(activity).notifyDataSetChanged();
            GroupMemberListActivity.getSecondaryAdapter(activity).notifyDataSetChanged();
        }
    }
}
