package unnamed;

class RoomRefreshListener implements EventListener {
    final RoomActivity room;

    RoomRefreshListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        // Ignores the event unless the room is active.
        if (room.isActive()) {
            room.onFloatSwitch();
        }
    }
}
