/*
 * Listener for the account token event: it casts the event to AccountEvent, then asks
 * PublicManager to request the subscribed public accounts, ignoring the event's content.
 */
package unnamed;

class PublicEventListener implements EventListener {
    final PublicManager manager;

    PublicEventListener(PublicManager publicManager) {
        this.manager = publicManager;
    }

    @Override
    public void onEvent(String type, Object event) {
        onAccountTokenEvent(type, (AccountEvent) event);
    }

    public void onAccountTokenEvent(String type, AccountEvent event) {
        this.manager.getSubscribedPublic();
    }
}
