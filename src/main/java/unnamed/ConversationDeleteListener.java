/*
 * On each MessageEvent, asks ConversationManager.refreshLastMessage to recompute the preview for
 * the message's target id and conversation type.
 */
package unnamed;

class ConversationDeleteListener implements EventListener {
    final ConversationManager manager;

    ConversationDeleteListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, MessageEvent event) {
        ChatMessage message = event.message;
        int targetId = message.getTargetId();
        this.manager.refreshLastMessage(targetId, message.getConversationType());
    }

    /**
     * Casts the generic payload; anything other than a MessageEvent throws ClassCastException.
     */
    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (MessageEvent) data);
    }
}
