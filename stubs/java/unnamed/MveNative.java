package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the native mve voice engine (a JNI library that cannot be loaded on this host).
 * It behaves as an engine on a device with no microphone: it starts, and the voice connection the app
 * opens to a room's url counts as made until it stops (no voice server is reached); nothing is
 * captured and its voice calls fail. The music the app hands it (a room's songs, decoded PCM)
 * plays as the engine plays it: through an AudioTrack, taken at the pace of its sample rate.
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

    /** The music's output, the time (System.nanoTime) by which what it was handed has played, and its format. */
    private static final Object musicLock = new Object();
    private static AudioTrack music;
    private static long musicPlayedBy;
    private static int musicRate, musicChannels;

    /** The format of the music to come (16-bit PCM): its sample rate and channels. */
    public static int getValue(int sampleRate, int channels) {
        if (sampleRate <= 0 || channels < 1 || channels > 2) {
            return NO_ENGINE;
        }
        synchronized (musicLock) {
            if (music == null || sampleRate != musicRate || channels != musicChannels) {
                if (music != null) {
                    music.release();
                }
                int config = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
                int size = AudioTrack.getMinBufferSize(sampleRate, config, AudioFormat.ENCODING_PCM_16BIT);
                music = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, config, AudioFormat.ENCODING_PCM_16BIT,
                        Math.max(size, sampleRate / 10 * channels * 2), AudioTrack.MODE_STREAM);
                music.play();
                musicRate = sampleRate;
                musicChannels = channels;
                musicPlayedBy = System.nanoTime();
            }
        }
        return 0;
    }

    /**
     * Music to play: length bytes of PCM in the format getValue set. A null block with a length of
     * -1 asks how many bytes the output takes now: it holds 300 ms (16 KB at least) and plays them
     * in real time.
     */
    public static int processFrame(byte[] data, int offset, int length) {
        synchronized (musicLock) {
            if (music == null) {
                return NO_ENGINE;
            }
            long now = System.nanoTime();
            long bytesPerSecond = (long) musicRate * musicChannels * 2;
            if (data == null || length < 0) {
                long queued = Math.max(0, musicPlayedBy - now) * bytesPerSecond / 1000000000L;
                return (int) Math.max(0, Math.max(16384, bytesPerSecond * 3 / 10) - queued);
            }
            int written = music.write(data, offset, length);
            musicPlayedBy = Math.max(musicPlayedBy, now) + length * 1000000000L / bytesPerSecond;
            return written;
        }
    }

    /** The music stopped: what it handed over and has not played yet is dropped. */
    public static int getLevel() {
        synchronized (musicLock) {
            if (music != null) {
                music.pause();
                music.flush();
                music.play();
            }
            musicPlayedBy = System.nanoTime();
        }
        return 0;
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
