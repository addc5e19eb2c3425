/*
 * Event listener that reloads the administrator list for any event it receives. The event name and
 * payload are not read, but the payload must still cast to GroupMemberEvent.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupAdminFragment;

public class EditGroupAdminEventListener implements EventListener {

    final EditGroupAdminFragment fragment;

    public EditGroupAdminEventListener(EditGroupAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        handleAdminEvent(eventName, (GroupMemberEvent) data);
    }

    public void handleAdminEvent(String eventName, GroupMemberEvent data) {
        fragment.reloadAdmins();
    }
}
