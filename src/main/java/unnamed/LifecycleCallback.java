/*
 * Adds resume, pause and refresh hooks to BaseCallback's four.
 */
package unnamed;

public interface LifecycleCallback extends BaseCallback {
    void onResume();
    void onPause();
    void onRefresh();
}
