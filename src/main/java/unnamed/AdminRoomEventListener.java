/*
 * Reloads the owning room list with showLoading set to true whenever the event it is registered
 * for arrives; VoiceRoomListView registers it for admin-room-list updates.
 */
package unnamed;

class AdminRoomEventListener implements EventListener {
    final VoiceRoomListView owner;

    AdminRoomEventListener(VoiceRoomListView voiceRoomListView) {
        this.owner = voiceRoomListView;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.refreshRooms(true);
    }
}
