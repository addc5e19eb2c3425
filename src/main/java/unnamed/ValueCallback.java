/*
 * Single-method callback that hands a ShareInfo to the code implementing it.
 */
package unnamed;

public interface ValueCallback {
    void onValue(ShareInfo shareInfo);
}
