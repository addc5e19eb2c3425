/*
 * Event listener that refreshes the GroupFragment's group list on any event.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.GroupFragment;

public class GroupRefreshListener implements EventListener {

    final GroupFragment fragment;

    public GroupRefreshListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onEvent(String event, Object t) {
        // The event name and payload are passed on but ignored by refreshGroups, so no cast is
        // made and any payload type is accepted.
        refreshGroups(event, t);
    }

    @SuppressWarnings({"UnusedParameters"})
    public void refreshGroups(String event, Object payload) {
        GroupFragment.refreshGroupList(fragment);
    }
}
