/*
 * Passes the ChatMessage inside each MessageEvent to ConversationManager.handleNewMessage, with no
 * filtering of its own.
 */
package unnamed;

class ClearConversationListener implements EventListener {
    final ConversationManager manager;

    ClearConversationListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, MessageEvent event) {
        ChatMessage message = event.message;
        this.manager.handleNewMessage(message);
    }

    /**
     * Generic entry point; data must be a MessageEvent or the cast throws ClassCastException.
     */
    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (MessageEvent) data);
    }
}
