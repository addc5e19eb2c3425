package unnamed;

/**
 * What a room head asks of its room screen: to leave the room (the exit button) and close.
 */
public interface RoomBaseListener extends RoomDataSource {

    /** The room asks its screen to finish. */
    void onRequestFinish();

    /** The exit button: same as onRequestFinish. */
    default void exitRoom() {
        onRequestFinish();
    }
}
