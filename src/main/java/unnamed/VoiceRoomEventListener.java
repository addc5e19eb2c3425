package unnamed;

/**
 * A voice room list update refreshes without a loading state.
 */
class VoiceRoomEventListener implements EventListener {
    final VoiceRoomListView owner;

    VoiceRoomEventListener(VoiceRoomListView voiceRoomListView) {
        this.owner = voiceRoomListView;
    }

    @Override
    public void onEvent(String str, Object obj) {
        this.owner.refreshRooms(false);
    }
}
