/*
 * Hides the battle notification when any event arrives while the user manager reports that the app
 * is in the background. The event payload is not read.
 */
package unnamed;

class BackgroundEventListener implements EventListener<Object> {

    BackgroundEventListener(BattleNotifyWindow par) {
        owner = par;
    }

    final BattleNotifyWindow owner;

    public void onEvent(String id, Object event) {
        UserManager mgr = ServiceLocator2.get(UserManager.class);
        if (mgr != null && mgr.isBackground())
            owner.hideNotify();
    }

}
