package unnamed;

class ClearConversationListener implements EventListener {
    final ConversationManager manager;

    ClearConversationListener(ConversationManager manager2) {
        this.manager = manager2;
    }

    public void onEvent(String eventName, MessageEvent event) {
        ChatMessage message = event.message;
        this.manager.handleNewMessage(message);
    }

    public void onEvent(String arg1, Object arg2) {
        this.onEvent(arg1, (MessageEvent) arg2);
    }
}
