package unnamed;

/**
 * Told when the current room's state (seats, speakers, settings) changed.
 */
public interface RoomStateCallback {
    void onRoomStateChanged();
}
