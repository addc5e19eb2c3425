package unnamed;

/**
 * What the float window's pages tell FloatService (FloatServiceDelegate forwards it).
 */
public interface FloatListener {
    /** Open the full app: the float window closes. */
    void onExpand();

    /** Drop the first slot of the side bar. */
    void onCollapse();

    /** A slot of the given handle was dragged to x, y. */
    void onDrag(int x, int y, int handle);

    /** Back to the first slot. */
    void onReset();

    /** Back key: hide the window, show the ball. */
    void onBackPressed();

    /** Update the markers of the side bar. */
    void refreshBadge();
}
