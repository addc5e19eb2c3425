package unnamed;

/**
 * Told when CloudAudioPlayer finished a file: code 0 when it played to the end or was stopped,
 * non-zero when it could not be played.
 */
public interface CloudPlayerCallback {
    void onResult(int code, String path);
}
