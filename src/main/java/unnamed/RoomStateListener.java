/*
 * On an unread-count event, ignores the event's own payload, reads the current unread count from
 * ConversationService and passes it to the manager's setIndex.
 */
package unnamed;

class RoomStateListener implements EventListener {
    final VoiceRoomManager manager;

    RoomStateListener(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        onRoomStateChanged(eventName, (UnreadCountEvent) params);
    }

    public void onRoomStateChanged(String tag, UnreadCountEvent event) {
        this.manager.setIndex(ServiceLocator2.get(ConversationService.class).getUnreadCount());
    }
}
