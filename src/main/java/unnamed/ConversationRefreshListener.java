/*
 * On each MessageEvent, asks ConversationManager.decrementUnread to lower the unread count for the
 * message's target id and conversation type.
 */
package unnamed;

class ConversationRefreshListener implements EventListener {
    final ConversationManager manager;

    ConversationRefreshListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, MessageEvent event) {
        ChatMessage message = event.message;
        int targetId = message.getTargetId();
        this.manager.decrementUnread(targetId, message.getConversationType());
    }

    /**
     * Casts the generic payload; anything other than a MessageEvent throws ClassCastException.
     */
    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (MessageEvent) data);
    }
}
