package unnamed;

/**
 * What the room's message list asks of the room screen: the user scrolled to the newest message,
 * so the unread counter goes away.
 */
public interface RoomActionListener {
    void hideUnreadCount();
}
