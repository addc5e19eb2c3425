/*
 * Listener for the account token event: it casts the event to AccountEvent, so other types throw,
 * then asks PrivilegeManager to start a privilege refresh.
 */
package unnamed;

class PrivilegeEventListener implements EventListener {
    final PrivilegeManager manager;

    PrivilegeEventListener(PrivilegeManager privilegeManager) {
        this.manager = privilegeManager;
    }

    @Override
    public void onEvent(String type, Object event) {
        onAccountTokenEvent(type, (AccountEvent) event);
    }

    public void onAccountTokenEvent(String type, AccountEvent event) {
        this.manager.updatePrivilegeList();
    }
}
