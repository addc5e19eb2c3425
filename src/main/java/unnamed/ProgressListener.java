/*
 * Callback that receives a progress value together with the url it belongs to.
 */
package unnamed;

public interface ProgressListener {
	void onProgress(float progress, String url);
}
