package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the native mve voice engine (a JNI library that cannot be loaded on this host).
 * It behaves as an engine on a device with no sound: it starts, and the voice connection the app
 * opens to a room's url counts as made until it stops (no voice server is reached); nothing is
 * captured or played and its sound calls fail.
 */
public class MveNative {
    /** Engine error: there is no sound here. */
    static final int NO_ENGINE = -1;

    /** The url of the open voice connection, null while none is open. */
    private static volatile String connection;

    public static int initEngine(String appKey, Context context) {
        return 0;
    }

    public static void setTrace(String path, boolean console) {
    }

    /**
     * Commands are JSON {act, ...}: CONNECTION_OPEN opens the connection to its url, CONNECTION_STATUS
     * answers 3 (connected) while one is open; the others are taken with code 0.
     */
    public static String queryValue(String json) {
        try {
            JSONObject command = new JSONObject(json);
            if ("CONNECTION_OPEN".equals(command.optString("act"))) {
                connection = command.optString("url", "");
                return "{\"code\":" + (connection.isEmpty() ? NO_ENGINE : 0) + "}";
            }
            if ("CONNECTION_STATUS".equals(command.optString("act"))) {
                return "{\"code\":0,\"value\":" + (connection == null || connection.isEmpty() ? 0 : 3) + "}";
            }
            return "{\"code\":0}";
        } catch (JSONException e) {
            return null;
        }
    }

    public static int start(int mode, int stream, int flags) {
        return 0;
    }

    public static void stop() {
        connection = null;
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
