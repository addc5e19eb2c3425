/*
 * On any event, logs the key, then refreshes the seats before the messages. The event value is
 * ignored.
 */
package unnamed;

class MessageListUpdateListener implements EventListener {
    final RoomActivity room;

    MessageListUpdateListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        Logger2.log(RoomActivity.TAG, "messageListUpdateListener onEvent " + key);
        room.refreshSeats();
        room.refreshMessages();
    }
}
