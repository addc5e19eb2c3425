/*
 * On a login event, ignores the payload and has the owning ContactManager fetch its contact list
 * first, then request customer service agents.
 */
package unnamed;

class FriendsRefreshListener implements EventListener {
    final ContactManager owner;

    FriendsRefreshListener(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        refreshFriends(eventName, (LoginEvent) data);
    }

    public void refreshFriends(String eventName, LoginEvent data) {
        this.owner.fetchContactList();
        this.owner.requestCustomerServiceAgents();
    }
}
