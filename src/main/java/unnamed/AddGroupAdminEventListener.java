/*
 * Event listener that reloads the admin-adding fragment's admin list each time an event arrives,
 * first casting the payload to GroupMemberEvent.
 */
package unnamed;

import com.valnetec.coco.fragment.group.AddGroupAdminFragment;

public class AddGroupAdminEventListener implements EventListener
{
    final AddGroupAdminFragment fragment;
    
    public AddGroupAdminEventListener(final AddGroupAdminFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onEvent(final String eventName, final Object data) {
        // A payload of any other type throws ClassCastException here, before any reload starts.
        onAdminChanged(eventName, (GroupMemberEvent)data);
    }
    
    public void onAdminChanged(final String eventName, final GroupMemberEvent groupMemberEvent) {
        // Neither the event name nor the event's fields are read, so every delivery triggers the
        // same full reload.
        AddGroupAdminFragment.reloadAdmins(this.fragment);
    }
}
