package unnamed;

/**
 * Forwards battle records to the owner as chat messages; any payload that is not a BattleEvent fails the cast with
 * ClassCastException.
 */
class FriendEventHandler implements EventListener {
    final ChatMessageManager owner;

    FriendEventHandler(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String key, Object object) {
        onFriendEvent(key, (BattleEvent) object);
    }

    public void onFriendEvent(String key, BattleEvent battleEvent) {
        owner.handleBattleNotify(battleEvent.data);
    }
}
