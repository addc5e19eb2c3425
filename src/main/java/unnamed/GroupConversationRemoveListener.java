package unnamed;

class GroupConversationRemoveListener implements EventListener {
    final ConversationManager manager;

    GroupConversationRemoveListener(ConversationManager manager2) {
        this.manager = manager2;
    }

    public void onEvent(String eventName, MeKickedEvent event) {
        GroupInfo info = event.group;
        Conversation conversation = (Conversation) this.manager.conversationMap.get(ConversationManager.buildKey(2, info.getGroup_uid()));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    public void onEvent(String arg1, Object arg2) {
        this.onEvent(arg1, (MeKickedEvent) arg2);
    }
}
