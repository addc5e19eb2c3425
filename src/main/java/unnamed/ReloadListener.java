/*
 * Reloads the owner's group cache on every event it receives, whatever its name or payload.
 */
package unnamed;

class ReloadListener implements EventListener {

    final GroupManager owner;


    ReloadListener(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        owner.loadGroupCache();
    }
}
