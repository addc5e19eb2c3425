package unnamed;

/**
 * The audio devices under the voice engine: playback and capture, and the platform's echo, noise
 * and gain effects on capture.
 */
public interface DeviceController {

    /** Opens playback at the rate with 1 or 2 channels on the stream type. */
    boolean open(int sampleRate, int channels, int streamType);

    /** Prepares capture from the microphone source; false when the recorder cannot be made. */
    boolean configure(int sampleRate, int channels, int audioSource);

    boolean start();

    void stop();

    void close();

    void release();

    /** Capture is recording. */
    boolean isReady();

    boolean isPlaybackReady();

    boolean isCaptureReady();

    int getLatencyMs();

    int getBufferMs();

    boolean isBuiltinAecSupported();

    boolean isBuiltinNsSupported();

    boolean isBuiltinGainSupported();

    boolean setBuiltinAec(boolean enable);

    boolean setBuiltinNs(boolean enable);

    boolean setBuiltinGain(boolean enable);

    /** The device's echo canceller is switched on for capture. */
    boolean isHardwareAecAvailable();

    boolean isHardwareNsAvailable();

    boolean setHardwareAec(boolean enable);

    boolean setHardwareNs(boolean enable);
}
