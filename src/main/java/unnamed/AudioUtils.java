package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;

/**
 * Audio helpers for the voice recorder.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    /**
     * The size, in 16-bit units, of millis milliseconds of mono audio at sampleRate in the given
     * AudioFormat encoding (8-bit PCM takes half as many units, float twice as many).
     */
    public static int bufferSize(int millis, int sampleRate, int audioFormat) {
        long samples = (long) millis * sampleRate / 1000;
        if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            samples = (samples + 1) / 2;
        } else if (audioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            samples *= 2;
        }
        return (int) samples;
    }

    /**
     * Whether the app holds the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
