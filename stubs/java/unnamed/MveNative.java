package unnamed;

import android.content.Context;

/**
 * Stand-in for the native mve voice engine (a JNI library that cannot be loaded on this host).
 * It behaves as a device with no voice engine: initEngine and start fail, commands answer with
 * no reply, and nothing is captured or played.
 */
public class MveNative {
    /** Engine error: the native library is not present. */
    static final int NO_ENGINE = -1;

    public static int initEngine(String appKey, Context context) {
        return NO_ENGINE;
    }

    public static void setTrace(String path, boolean console) {
    }

    /** Commands are JSON; with no engine there is no reply (VoiceEngine treats it as a failure). */
    public static String queryValue(String json) {
        return null;
    }

    public static int start(int mode, int stream, int flags) {
        return NO_ENGINE;
    }

    public static void stop() {
    }

    public static boolean setListener(ByteBufferConsumer consumer) {
        return false;
    }

    public static void setFlags(boolean playback, boolean record) {
    }

    public static int getParam(int index, int value) {
        return NO_ENGINE;
    }

    public static int applyFlag(boolean echo) {
        return NO_ENGINE;
    }

    public static int getValue(int sampleRate, int channels) {
        return NO_ENGINE;
    }

    public static int processFrame(byte[] data, int offset, int length) {
        return NO_ENGINE;
    }

    public static int getLevel() {
        return NO_ENGINE;
    }

    public static void setAecEnabled(boolean enabled) {
    }

    public static void setNsEnabled(boolean enabled) {
    }

    public static void setVolume(int volume) {
    }

    public static int getSampleRate() {
        return 0;
    }

    public static int getChannelCount() {
        return 0;
    }

    public static boolean isAecAvailable() {
        return false;
    }

    public static boolean isAgcAvailable() {
        return false;
    }

    public static boolean isNsAvailable() {
        return false;
    }

    public static boolean isVadAvailable() {
        return false;
    }
}
