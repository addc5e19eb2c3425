/*
 * On any event, tells the room to show its status tip; the key and value are ignored.
 */
package unnamed;

class RoomEventListener implements EventListener<Object> {
    final RoomActivity room;

    RoomEventListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        room.showStatusTip();
    }
}
