/*
 * On return code 0, posts a conversation-update event of type 0 with no payload on the EventBus;
 * any other code is ignored.
 */
package unnamed;

class ConversationUpdateCallback extends ResultCallback3 {
    final ChatMessageManager owner;

    ConversationUpdateCallback(ChatMessageManager owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int retCode, String msg, Object args) {
        if (retCode == 0) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", new ConversationEvent(0, null));
        }
    }
}
