/*
 * Reloads the owning room list with showLoading set to false whenever the voice-room-list event it
 * is registered for arrives.
 */
package unnamed;

class VoiceRoomEventListener implements EventListener {
    final VoiceRoomListView owner;

    VoiceRoomEventListener(VoiceRoomListView voiceRoomListView) {
        this.owner = voiceRoomListView;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.refreshRooms(false);
    }
}
