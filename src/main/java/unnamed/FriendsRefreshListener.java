package unnamed;

class FriendsRefreshListener implements EventListener {
    final ContactManager owner;

    FriendsRefreshListener(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String x0, Object x1) {
        refreshFriends(x0, (LoginEvent) x1);
    }

    /**
     * Any friends update reloads the contact list and then the customer service agents; the event
     * data is not read.
     */
    public void refreshFriends(String eventName, LoginEvent data) {
        this.owner.fetchContactList();
        this.owner.requestCustomerServiceAgents();
    }
}
