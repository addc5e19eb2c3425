package unnamed;

/**
 * Reports progress together with a message.
 */
public interface ProgressCallback {
    /**
     * Called to report progress
     */
    public void onProgress(float precentage, String notice);
}
