package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Plays the voice notes that AudioRecorder writes (16 kHz mono 16-bit PCM) on a background
 * thread, one file at a time: play stops what is playing first. The callback hears of each
 * play's end on the main thread.
 */
public class CloudAudioPlayer implements EventSource {
    private static final String TAG = "CloudAudioPlayer";
    private static CloudAudioPlayer instance;

    private CloudPlayerCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread playThread;
    private final Object playLock = new Object();
    AudioTrack audioTrack;
    int bufferSize = 3840;
    String trackInfo = "";
    private InputStream input;
    private volatile boolean finished;

    public static synchronized CloudAudioPlayer getInstance() {
        if (instance == null) {
            instance = new CloudAudioPlayer();
        }
        return instance;
    }

    public void setCallback(CloudPlayerCallback callback) {
        this.callback = callback;
    }

    public synchronized void play(final String path) {
        stop();
        Thread thread = new Thread("CloudAudioPlayer") {
            @Override
            public void run() {
                final int code = playFile(this, path);
                // The end is reported on the main thread: the listeners behind it update the
                // chat's list, which only the main thread may touch.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CloudPlayerCallback cb = callback;
                        if (cb != null) {
                            cb.onResult(code, path);
                        }
                    }
                });
            }
        };
        playThread = thread;
        thread.start();
    }

    public synchronized void stop() {
        Thread thread = playThread;
        playThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Plays one file through a PlaybackThread, which pulls blocks with fillBuffer, until the file
     * is used up or this play is replaced or stopped. One file plays at a time.
     */
    int playFile(Thread self, String path) {
        synchronized (playLock) {
            int minSize = AudioTrack.getMinBufferSize(AudioRecorder.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            PlaybackThread thread = null;
            try {
                input = new FileInputStream(path);
                finished = false;
                trackInfo = path;
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, AudioRecorder.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSize), AudioTrack.MODE_STREAM);
                thread = new PlaybackThread(this, "PlaybackThread");
                thread.start();
                while (playThread == self && !finished) {
                    Thread.sleep(20);
                }
                return 0;
            } catch (InterruptedException e) {
                return 0;
            } catch (IOException | RuntimeException e) {
                Logger2.warn(TAG, "play failed: " + e.getMessage());
                return -1;
            } finally {
                if (thread != null) {
                    thread.stopAndJoin();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    Logger2.warn(TAG, "close failed: " + e.getMessage());
                }
                input = null;
            }
        }
    }

    /**
     * Reads the next block of the playing file into buf, padded with silence; false once the file
     * is used up (the thread then plays silence until it is stopped).
     */
    boolean fillBuffer(ByteBuffer buf) {
        try {
            byte[] block = new byte[bufferSize];
            int read = input == null ? -1 : input.read(block);
            if (read <= 0) {
                finished = true;
                return false;
            }
            buf.put(block, 0, bufferSize);
            return true;
        } catch (IOException e) {
            finished = true;
            return false;
        }
    }

    static void logDebug(String message) {
        Logger2.debug(TAG, message);
    }

    static void logError(String message) {
        Logger2.warn(TAG, message);
    }

    static String getThreadInfo() {
        return Thread.currentThread().getName();
    }

    static void assertTrue(boolean condition) {
        if (!condition) {
            logError("unexpected playback state");
        }
    }
}
