/*
 * Wraps a native playback object built on an AudioNative engine handle, with the same handle
 * lifecycle: the constructor creates it, release frees it at most once, and each control method
 * throws NullPointerException after release. open first maps Android AudioManager stream constants
 * to small native indexes. When the native open returns 0, it records how many milliseconds the
 * whole buffer queue spans, and getDurationMs reports that value.
 */
package audio.mve;

import android.media.AudioManager;

public class AudioSLES {
    private long handle = 0;
    /**
     * Stays 100 until an open returns 0 and replaces it.
     */
    private long durationMs = 100;

    static {
        // Loading again here binds this class's natives even if it is initialized before
        // AudioNative; repeated loadLibrary calls for the same name are ignored.
        System.loadLibrary("GlobalCore");
    }

    public AudioSLES(AudioNative audio) {
        // The second argument is always 0.
        handle = JniCreatePlayback(audio.getHandle(), 0);
        if (handle == 0) {
            throw new RuntimeException("cannot create AudioSLES");
        }
    }

    synchronized public void release() {
        if (handle != 0) {
            long tmp = handle;
            handle = 0;
            JniDeletePlayback(tmp);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public int open(int stream, int sampleRateInHz, int channelCount, int framesPerBuff, int bufferCount) {
        if (handle == 0) {
            throw new NullPointerException("SLES object is null");
        }

        // Any stream type not listed below, such as STREAM_DTMF, falls to 0, the same index as
        // STREAM_VOICE_CALL.
        switch (stream) {
        case AudioManager.STREAM_VOICE_CALL:
            stream = 0;
            break;
        case AudioManager.STREAM_SYSTEM:
            stream = 1;
            break;
        case AudioManager.STREAM_RING:
            stream = 2;
            break;
        case AudioManager.STREAM_MUSIC:
            stream = 3;
            break;
        case AudioManager.STREAM_ALARM:
            stream = 4;
            break;
        case AudioManager.STREAM_NOTIFICATION:
            stream = 5;
            break;
        default:
            stream = 0;
            break;
        }

        int ret = JniOpen(handle, stream, sampleRateInHz, channelCount, framesPerBuff, bufferCount);

        if (ret == 0) {
            // Integer division truncates. For example, 4 buffers of 480 frames at 48000 Hz give
            // 1000*4*480/48000 = 40 ms, and 3 buffers of 441 frames at 44100 Hz give 30 ms.
            durationMs = 1000 * bufferCount * framesPerBuff / sampleRateInHz;
        }

        return ret;
    }

    public int close() {
        if (handle == 0) {
            throw new NullPointerException("SLES object is null");
        }
        return JniClose(handle);
    }

    public int start() {
        if (handle == 0) {
            throw new NullPointerException("SLES object is null");
        }
        return JniStart(handle);
    }

    public int stop() {
        if (handle == 0) {
            throw new NullPointerException("SLES object is null");
        }
        return JniStop(handle);
    }

    public int setSilent(boolean silent) {
        if (handle == 0) {
            throw new NullPointerException("SLES object is null");
        }
        // The native int result is ignored, so this method always returns 0.
        JniSetSilent(handle, silent);
        return 0;
    }

    public int getDurationMs() {
        return (int) durationMs;
    }

    public static native int JniClose(long handle);

    public static native long JniCreatePlayback(long mve_handle, long hInstance);

    public static native void JniDeletePlayback(long handle);

    public static native int JniOpen(long handle, int stream, int sampleRateInHz, int channelCount, int framesPerBuff,
            int bufferCount);

    public static native int JniSetSilent(long handle, boolean silent);

    public static native int JniStart(long handle);

    public static native int JniStop(long handle);
}
