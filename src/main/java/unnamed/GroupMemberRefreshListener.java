/*
 * Responds to any GroupMemberEvent by calling installSlider on the member list activity; the event
 * is cast, but its type and contents are never read.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class GroupMemberRefreshListener implements EventListener {
    final GroupMemberListActivity activity;

    public GroupMemberRefreshListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        refreshList(type, (GroupMemberEvent) event);
    }

    public void refreshList(String type, GroupMemberEvent event) {
        activity.installSlider();
    }
}
