/*
 * A single shared instance holds the system audio service. The service is fetched on the first
 * init with a non-null context, and later inits keep it; getAudioManager returns null until then.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio service the speech recognizer works with.
 */
public final class AudioConfigHelper {
    private static final AudioConfigHelper instance = new AudioConfigHelper();
    private AudioManager audioManager;

    private AudioConfigHelper() {
    }

    public static AudioConfigHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two concurrent first calls fetch the service only once.
     */
    public synchronized void init(Context context) {
        if (audioManager == null && context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
