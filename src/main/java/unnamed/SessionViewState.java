package unnamed;

/**
 * Holds a session together with its scroll offsets.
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
}
