/*
 * On any event, logs the event key under the room's tag and reloads the room's messages. The event
 * value is ignored.
 */
package unnamed;

class MessageListRefreshListener implements EventListener {
    final RoomActivity room;

    MessageListRefreshListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        Logger2.log(RoomActivity.TAG, "messageListUpdateListener onEvent " + key);
        room.refreshMessages();
    }
}
