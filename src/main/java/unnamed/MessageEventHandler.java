package unnamed;

/**
 * Forwards lucky bags to the owner as chat messages; the payload must be a LuckyBagEvent or the
 * cast throws.
 */
class MessageEventHandler implements EventListener {
    final ChatMessageManager owner;

    MessageEventHandler(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String key, Object object) {
        onMessageEvent(key, (LuckyBagEvent) object);
    }

    public void onMessageEvent(String key, LuckyBagEvent luckyBagEvent) {
        owner.handleBattleRecord(luckyBagEvent.info);
    }
}
