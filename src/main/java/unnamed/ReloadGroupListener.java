/*
 * Reloads the owner's group cache on each event. The event is cast to AccountEvent, but its
 * contents are not read.
 */
package unnamed;

class ReloadGroupListener implements EventListener {

    final GroupManager owner;

    ReloadGroupListener(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        onGroupDisband(event, (AccountEvent) eventObj);
    }

    public void onGroupDisband(String event, AccountEvent accountEvent) {
        owner.loadGroupCache();
    }
}
