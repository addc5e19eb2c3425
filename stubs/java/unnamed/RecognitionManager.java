package unnamed;

import android.content.Context;

/**
 * Stand-in for the Baidu speech SDK's recognition manager (the SDK is not available here): no
 * recording runs, so the last audio chunk is always empty (0 ms).
 */
public class RecognitionManager {
    private static RecognitionManager instance;

    public static synchronized RecognitionManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecognitionManager();
        }
        return instance;
    }

    /** Length in ms of the last recorded audio chunk (the volume animation follows it). */
    public long getChunkDurationMs() {
        return 0;
    }
}
