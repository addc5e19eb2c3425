/*
 * On a GroupDisbandEvent, removes the type 2 conversation keyed by the event's groupId from the
 * manager; if none is cached, nothing happens.
 */
package unnamed;

class UserConversationRemoveListener implements EventListener {
    final ConversationManager manager;

    UserConversationRemoveListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, GroupDisbandEvent event) {
        // groupId is unboxed with intValue, so a null groupId throws NullPointerException.
        Conversation conversation = this.manager.conversationMap.get(ConversationManager.buildKey(2, event.groupId.intValue()));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (GroupDisbandEvent) data);
    }
}
