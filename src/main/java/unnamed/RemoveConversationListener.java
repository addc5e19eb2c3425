/*
 * On a ContactEvent, removes the type 1 conversation keyed by the contact's uid from the manager;
 * if none is cached, nothing happens.
 */
package unnamed;

class RemoveConversationListener implements EventListener {
    final ConversationManager manager;

    RemoveConversationListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, ContactEvent event) {
        int userId = event.contact.getUid();
        Conversation conversation = this.manager.conversationMap.get(ConversationManager.buildKey(1, userId));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    /**
     * Casts the generic payload; anything other than a ContactEvent throws ClassCastException.
     */
    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (ContactEvent) data);
    }
}
