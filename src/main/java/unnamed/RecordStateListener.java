package unnamed;

/**
 * Told about a voice recording: it started, its volume level (1-7), and it stopped (status 0 on
 * success, the file and its length in ms).
 */
public interface RecordStateListener {
    void onRecordStart();

    void onVolumeChanged(int level);

    void onRecordStop(int statusCode, String filePath, long durationMillis);
}
