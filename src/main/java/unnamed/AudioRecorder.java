package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The one microphone recorder of the app: 16 kHz mono 16-bit PCM read by a CaptureThread and written
 * to a voice-note file. A recording is started either with a file path (start) or in the
 * recorder's own directory (prepare), and ends with stop (kept) or cancel (deleted).
 * Result codes: 0 recorded, -1 the microphone could not be opened, -2 cancelled, -6 already
 * recording.
 */
public class AudioRecorder implements EventSource {

    private static final String TAG = "AudioRecorder";
    static final int SAMPLE_RATE = 16000;
    /**
     * Bytes of audio per millisecond of recording.
     */
    public static final int bytesPerMs = SAMPLE_RATE * 2 / 1000;

    private static AudioRecorder instance;
    private static volatile boolean recordingActive;

    private String recordDir;
    AudioRecord audioRecord;
    int bufferSize = 3840;
    private CaptureThread captureThread;
    private FileOutputStream output;
    private String filePath;
    private long startTime;
    private RecordStateListener listener;
    private AudioRecorderCallback callback;

    private AudioRecorder(String recordDir) {
        this.recordDir = recordDir;
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder(null);
        }
        return instance;
    }

    /**
     * recordDir is where prepare puts its files; the first non-null one given is kept.
     */
    public static synchronized AudioRecorder getInstance(String recordDir) {
        AudioRecorder recorder = getInstance();
        if (recorder.recordDir == null) {
            recorder.recordDir = recordDir;
        }
        return recorder;
    }

    static void log(String message) {
        Logger2.debug(TAG, message);
    }

    static void logError(String message) {
        Logger2.warn(TAG, message);
    }

    static String getThreadName() {
        return Thread.currentThread().getName();
    }

    static void setRecordingActive(boolean active) {
        recordingActive = active;
    }

    public static boolean isRecordingActive() {
        return recordingActive;
    }

    public void setListener(RecordStateListener listener) {
        this.listener = listener;
    }

    public void setCallback(AudioRecorderCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean isRecording() {
        return captureThread != null;
    }

    /**
     * Starts a recording in the recorder's directory; the callback is told once it runs.
     */
    public void prepare() {
        File dir = new File(recordDir == null ? "." : recordDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (start(new File(dir, UUID.randomUUID().toString() + ".opus").getAbsolutePath()) && callback != null) {
            callback.onRecordPrepared();
        }
    }

    /**
     * Starts recording into path. Returns false (and reports the end at once) when a recording
     * is already running or the microphone cannot be opened.
     */
    public synchronized boolean start(String path) {
        if (captureThread != null) {
            notifyEnd(-6, path, 0);
            return false;
        }
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, bufferSize * 2));
            audioRecord.startRecording();
            output = new FileOutputStream(path);
        } catch (IOException | RuntimeException e) {
            logError("start failed: " + e.getMessage());
            release();
            notifyEnd(-1, path, 0);
            return false;
        }
        filePath = path;
        startTime = SystemClock.elapsedRealtime();
        captureThread = new CaptureThread(this, "AudioRecorder");
        captureThread.start();
        if (listener != null) {
            listener.onRecordStart();
        }
        return true;
    }

    /**
     * Called on the capture thread with each full block of audio.
     */
    void onAudioData(ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        long sum = 0;
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            int sample = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
            sum += Math.abs(sample);
        }
        if (listener != null && bytes.length > 1) {
            // Volume level 1..7 from the mean amplitude of the block.
            int level = (int) (1 + 6 * (sum / (bytes.length / 2)) / 32768L);
            listener.onVolumeChanged(level);
        }
        try {
            synchronized (this) {
                if (output != null) {
                    output.write(bytes);
                }
            }
        } catch (IOException e) {
            logError("write failed: " + e.getMessage());
        }
    }

    /**
     * Ends the recording and keeps the file.
     */
    public void stop() {
        finish(false);
    }

    /**
     * Ends the recording and deletes the file.
     */
    public void cancel() {
        finish(true);
    }

    private void finish(boolean cancelled) {
        CaptureThread thread;
        synchronized (this) {
            thread = captureThread;
            captureThread = null;
        }
        if (thread == null) {
            return;
        }
        thread.joinThread();
        long duration = SystemClock.elapsedRealtime() - startTime;
        String path = filePath;
        release();
        if (cancelled) {
            new File(path).delete();
        }
        notifyEnd(cancelled ? -2 : 0, path, duration);
    }

    private synchronized void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                logError("close failed: " + e.getMessage());
            }
            output = null;
        }
        recordingActive = false;
    }

    private void notifyEnd(int code, String path, long durationMillis) {
        if (listener != null) {
            listener.onRecordStop(code, path, durationMillis);
        }
        if (callback != null) {
            callback.onRecordEnd(code, path, durationMillis / 1000f);
        }
    }
}
