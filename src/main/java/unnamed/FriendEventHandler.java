package unnamed;

/**
 * Forwards battle records to the owner as chat messages; any payload that is not a GiftEventPayload fails the cast with
 * ClassCastException.
 */
class FriendEventHandler implements EventListener {
    final ChatMessageManager owner;

    FriendEventHandler(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String key, Object object) {
        onFriendEvent(key, (GiftEventPayload) object);
    }

    public void onFriendEvent(String key, GiftEventPayload battleEvent) {
        owner.handleBattleNotify(battleEvent.skillPost);
    }
}
