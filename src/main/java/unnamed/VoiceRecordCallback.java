package unnamed;

/**
 * Told when a voice note has been recorded: its length in seconds and the file it was saved to.
 */
public interface VoiceRecordCallback {
    void onRecordFinished(float duration, String path);
}
