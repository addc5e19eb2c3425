/*
 * On a GroupEvent2, removes the type 2 conversation keyed by the event group's uid from the
 * manager; if none is cached, nothing happens.
 */
package unnamed;

class GroupDismissListener implements EventListener {
    final ConversationManager manager;

    GroupDismissListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, GroupEvent2 event) {
        GroupInfo info = event.group;
        Conversation conversation = this.manager.conversationMap.get(ConversationManager.buildKey(2, info.getGroup_uid()));
        if (conversation != null) {
            this.manager.removeConversation(conversation);
        }
    }

    /**
     * Casts the generic payload; anything other than a GroupEvent2 throws ClassCastException.
     */
    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (GroupEvent2) data);
    }
}
