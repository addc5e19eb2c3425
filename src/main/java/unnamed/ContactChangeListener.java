package unnamed;

/**
 * Callback carrying an integer result code and a message text.
 */
public interface ContactChangeListener {
    void onResult(int result, String msg);
}
