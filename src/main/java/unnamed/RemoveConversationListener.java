package unnamed;

class RemoveConversationListener implements EventListener {
    final ConversationManager manager;

    RemoveConversationListener(ConversationManager manager2) {
        this.manager = manager2;
    }

    public void onEvent(String eventName, ContactEvent event) {
        int userId = event.contact.getUid();
        Conversation conversation = (Conversation) this.manager.conversationMap.get(ConversationManager.buildKey(1, userId));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    public void onEvent(String arg1, Object arg2) {
        this.onEvent(arg1, (ContactEvent) arg2);
    }
}
