package unnamed;

/**
 * Forwards global message pushes to the owner; the payload must be a MessageEvent or the cast
 * throws.
 */
class MessageEventHandler implements EventListener {
    final ChatMessageManager owner;

    MessageEventHandler(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String key, Object object) {
        onMessageEvent(key, (MessageEvent) object);
    }

    public void onMessageEvent(String key, MessageEvent messageEvent) {
        owner.handleGlobalMsgPush(messageEvent.data);
    }
}
