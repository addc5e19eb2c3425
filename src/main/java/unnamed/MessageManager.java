package unnamed;

/**
 * Room messages whose gift animation has been taken care of: markProcessed flags the message as
 * played, so the room does not play it again.
 */
public class MessageManager {

    public void markProcessed(RoomMessage message) {
        if (message != null) {
            message.setPlayed(true);
        }
    }
}
