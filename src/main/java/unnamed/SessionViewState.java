package unnamed;

/**
 * Holds a session together with its scroll offsets. GiftManager also uses it for a row of the
 * gift contribution board ("pay.diamond_board", the people who gave the user the most diamonds):
 * session = the payer's contact, scrollX = the payer's uid, scrollY = the diamonds given in total;
 * the gift-order screens read those through getUser(), getPayUid() and getScore().
 */
public class SessionViewState {
    private ContactInfo session;
    private int scrollX;
    private int scrollY;

    public ContactInfo getSession() {
        return session;
    }

    public void setSession(ContactInfo session) {
        this.session = session;
    }

    public int getScrollX() {
        return scrollX;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /** The payer's contact on a contribution board row (= getSession()). */
    public ContactInfo getUser() {
        return session;
    }

    /** The payer's uid on a contribution board row (= getScrollX()). */
    public int getPayUid() {
        return scrollX;
    }

    /** The diamonds given in total on a contribution board row (= getScrollY()). */
    public int getScore() {
        return scrollY;
    }
}
