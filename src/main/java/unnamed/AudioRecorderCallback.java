package unnamed;

/**
 * Told by the AudioRecorder when a recording is ready to start and when it has ended (code 0 is a
 * finished take; path and length in seconds of the file).
 */
public interface AudioRecorderCallback {

    void onRecordPrepared();

    void onRecordEnd(int code, String path, float timeSecond);
}
