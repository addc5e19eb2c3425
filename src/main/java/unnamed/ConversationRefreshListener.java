package unnamed;

class ConversationRefreshListener implements EventListener {
    final ConversationManager manager;

    ConversationRefreshListener(ConversationManager manager2) {
        this.manager = manager2;
    }

    public void onEvent(String eventName, MessageEvent event) {
        ChatMessage message = event.message;
        int targetId = message.getTargetId();
        this.manager.decrementUnread(targetId, message.getConversationType());
    }

    public void onEvent(String arg1, Object arg2) {
        this.onEvent(arg1, (MessageEvent) arg2);
    }
}
