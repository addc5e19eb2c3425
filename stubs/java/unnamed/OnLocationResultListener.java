package unnamed;

/**
 * Stand-in for the device location SDK's result listener (outside code that can't be had).
 */
public interface OnLocationResultListener {
    void onLocationReceived(LocationData location);
}
