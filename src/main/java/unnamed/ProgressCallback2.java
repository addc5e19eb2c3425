/*
 * Callback pair that reports a float progress value and then completion.
 */
package unnamed;

public interface ProgressCallback2 {
    void onProgress(float progress);
    void onComplete();
}
