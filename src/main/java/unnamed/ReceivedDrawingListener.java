package unnamed;

/**
 * Told when the received-drawing tip (ReceivedDrawingTip) goes away.
 */
public interface ReceivedDrawingListener {
    void onDismissed();
}
