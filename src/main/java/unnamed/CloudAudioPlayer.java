package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the voice notes that AudioRecorder writes (16 kHz mono 16-bit PCM) on a background
 * thread, one file at a time: play stops what is playing first.
 */
public class CloudAudioPlayer {
    private static final String TAG = "CloudAudioPlayer";
    private static CloudAudioPlayer instance;

    private CloudPlayerCallback callback;
    private volatile Thread playThread;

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
                int code = playFile(this, path);
                CloudPlayerCallback cb = callback;
                if (cb != null) {
                    cb.onResult(code, path);
                }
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

    int playFile(Thread self, String path) {
        int minSize = AudioTrack.getMinBufferSize(AudioRecorder.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, AudioRecorder.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 3840), AudioTrack.MODE_STREAM);
            track.play();
            byte[] buffer = new byte[3840];
            int read;
            while (playThread == self && (read = in.read(buffer)) > 0) {
                track.write(buffer, 0, read);
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            Logger2.warn(TAG, "play failed: " + e.getMessage());
            return -1;
        } finally {
            if (track != null) {
                track.release();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger2.warn(TAG, "close failed: " + e.getMessage());
                }
            }
        }
    }
}
