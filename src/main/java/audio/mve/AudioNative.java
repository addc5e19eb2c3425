/*
 * Wraps a native audio engine object from libGlobalCore, addressed by a long handle. loadDll must
 * first return 0, or the constructor throws. The constructor creates the native object, and each
 * control method checks that the handle is nonzero before forwarding it to a static native method.
 * release clears the handle before freeing it, so an explicit release followed by finalize frees
 * the object only once. Any control call after release throws NullPointerException. setMute,
 * setChannelMode and resetOptions are shortcuts over option with fixed command numbers.
 */
package audio.mve;

import java.nio.ByteBuffer;

public class AudioNative {
    /**
     * 0 means there is no native object, either because creation has not happened yet or because
     * release has already run.
     */
    private long handle = 0;
    /**
     * Static, so a single successful loadDll covers every instance in the process.
     */
    private static boolean loaded = false;

    static {
        // Runs when the class is initialized, so the natives are bound before loadDll can call
        // JniLoadDll.
        System.loadLibrary("GlobalCore");
    }

    public static int loadDll(String cmd1, String cmd2) {
        // After one call has returned 0, later calls return 0 without reaching native code,
        // whatever their arguments.
        if (loaded) {
            return 0;
        }
        int result = JniLoadDll(cmd1, cmd2);
        if (result == 0) {
            loaded = true;
        }
        return result;
    }

    public AudioNative(int mode) {
        // Throws here instead of calling native code before loadDll has succeeded.
        if (!loaded) {
            throw new UnsatisfiedLinkError("libGlobalCore.so not loaded");
        }

        handle = JniCreateMve(mode);
        if (handle == 0) {
            throw new RuntimeException("cannot create AudioNative");
        }
    }

    /**
     * Synchronized so that two concurrent releases cannot both pass the check. The handle is
     * copied and zeroed before the native delete.
     */
    synchronized public void release() {
        if (handle != 0) {
            long tmp = handle;
            handle = 0;
            JniDeleteMve(tmp);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Covers instances that were never released explicitly. It does nothing when release has
        // already run.
        release();
        super.finalize();
    }

    public long getHandle() {
        // AudioSLES passes this value to its native playback constructor. It reads 0 after
        // release.
        return handle;
    }

    public String command(String cmd) {
        // Each forwarding method below rejects a zero handle in the same way before any native
        // call.
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniCommand(handle, cmd);
    }

    public int option(int cmd, int value) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniOption(handle, cmd, value);
    }

    public int playbackSet(int cmd, int value) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniFlow_PlaybackSet(handle, cmd, value);
    }

    public int captureSet(int cmd, int value) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniFlow_CaptureSet(handle, cmd, value);
    }

    public int playbackOutput(ByteBuffer pcm, int time_stamp, int time_distance) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }

        return JniFlow_PlaybackOutput2(handle, pcm, time_stamp, time_distance);
    }

    public int captureInput(ByteBuffer pcm, int time_stamp, int time_distance, int time_exclude_begin,
            int time_exclude_end) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniFlow_CaptureInput2(handle, pcm, time_stamp, time_distance, time_exclude_begin, time_exclude_end);
    }

    public int setMute(boolean mute) {
        // Sends 1 for mute and 0 for unmute under option command 1004.
        return option(1004, mute ? 1 : 0);
    }

    public int setChannelMode(int input, int output) {
        // Puts input in bits 4 and up and output in the low four bits. For example, input 2 and
        // output 1 gives 0x21 = 33, so output must stay within 0..15 to remain separate from
        // input.
        return option(1005, (input << 4) | output);
    }

    public int musicFeed(byte[] data, int time_stamp, int time_distance) {
        if (handle == 0) {
            throw new NullPointerException("Mve object is null");
        }
        return JniMusicFeed1(handle, data, time_stamp, time_distance);
    }

    public int resetOptions() {
        return option(1008, 0);
    }

    /**
     * The natives are static and take the handle explicitly, so the Java object only holds the
     * handle.
     */
    private static native String JniCommand(long handle, String name);

    private static native long JniCreateMve(int mode);

    private static native long JniDeleteMve(long handle);

    private static native int JniFlow_CaptureInput2(long handle, ByteBuffer buffer, int time_stamp, int time_distance,
            int time_exclude_begin, int time_exclude_end);

    private static native int JniFlow_CaptureSet(long handle, int cmd, int value);

    private static native int JniFlow_PlaybackOutput2(long handle, ByteBuffer buffer, int time_stamp, int time_distance);

    private static native int JniFlow_PlaybackSet(long handle, int cmd, int value);

    private static native int JniLoadDll(String cmd1, String cmd2);

    private static native int JniMusicFeed1(long handle, byte[] data, int time_stamp, int time_distance);

    private static native int JniOption(long handle, int cmd, int value);
}
