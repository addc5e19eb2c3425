/*
 * Passes the data of each group member change event to the owner's onGroupInfoChanged and does no
 * work of its own.
 */
package unnamed;

import java.util.Map;

class GroupMapEventListener implements EventListener {

    final GroupManager owner;


    GroupMapEventListener(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        handleGroupMap(event, (GroupMemChangeEvent) eventObj);
    }

    public void handleGroupMap(String event, GroupMemChangeEvent groupMapEvent) {
        owner.onGroupInfoChanged(groupMapEvent.data);
    }
}
