/*
 * Callback that receives a result code and message; the shop uses it to report purchase outcomes.
 */
package unnamed;

public interface StatusListener {
    void onStatusChanged(int code, String msg);
}
