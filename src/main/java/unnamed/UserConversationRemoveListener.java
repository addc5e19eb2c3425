package unnamed;

class UserConversationRemoveListener implements EventListener {
    final ConversationManager manager;

    UserConversationRemoveListener(ConversationManager manager2) {
        this.manager = manager2;
    }

    public void onEvent(String eventName, GroupDisbandEvent event) {
        Conversation conversation = (Conversation) this.manager.conversationMap.get(ConversationManager.buildKey(2, event.groupId.intValue()));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    public void onEvent(String arg1, Object arg2) {
        this.onEvent(arg1, (GroupDisbandEvent) arg2);
    }
}
