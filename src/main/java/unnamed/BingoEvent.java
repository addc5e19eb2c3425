package unnamed;

/**
 * A player guessed the drawing (paint bingo): his place (1 to 3 take the pad's seats) and who he is.
 */
public class BingoEvent {
    public final int position;
    public final ContactInfo user;

    public BingoEvent(int position, ContactInfo user) {
        this.position = position;
        this.user = user;
    }
}
