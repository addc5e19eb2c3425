package unnamed;

/**
 * Told when the room's drawing board goes to full screen or back to the normal room view.
 */
public interface DrawingToggleListener {

    /** isFullScreen false: the board takes the screen; true: the normal room view returns. */
    void onDrawingToggled(boolean isFullScreen);
}
