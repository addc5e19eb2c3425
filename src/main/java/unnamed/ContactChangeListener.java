/*
 * Callback with a single method, onFinished, taking an integer result and a message.
 */
package unnamed;

public interface ContactChangeListener {
    void onFinished(int result, String msg);
}
