/*
 * Holds one recording session's state: the AudioRecord, the listener, and a HandlerThread whose
 * SendDataHandler delivers audio chunks. startRecordThread launches a VoiceRecordThread, which
 * creates the AudioRecord through initAudioRecord and uses computeRemaining and fillBuffer to pace
 * and batch its reads. stopRecording ends the session in one of two ways: cancelling releases the
 * AudioRecord at once, while stopping records the stop time so the thread keeps reading the audio
 * owed up to it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ShortBuffer;

class VoiceRecorder2 {

    static final String logTag = VoiceRecorder2.class.getSimpleName();

    /**
     * Shared by every recorder; set while a VoiceRecordThread holds the microphone, and guarded by
     * sIdleLock.
     */
    static volatile boolean sRecorderBusy = false;

    static byte[] sIdleLock = new byte[0];


    HandlerThread sendThread;
    Handler sendHandler;

    /**
     * Written under this object's monitor by setRecording and stopRecording, and read directly by
     * VoiceRecordThread.
     */
    boolean recording = false;

    public volatile boolean cancelled = false;
    public volatile boolean audioReleased = false;

    // 处理AudioRecord
    AudioRecord audioRecord;

    RecorderListener listener;
    Context context;
    RecognizerConfig config;

    /**
     * computeRemaining turns the milliseconds between lastStartTime and stopTime into a sample
     * count.
     */
    private long stopTime = 0;
    private long lastStartTime;

    /**
     * Samples delivered so far, updated by the record thread after each slice.
     */
    int readSamples = 0;

    public long startTimeMillis = 0;

    public VoiceRecorder2(Context context, RecorderListener recorderListener, RecognizerConfig recognizerConfig) {
        this.context = context;
        // A null listener or a null config throws before the send thread is created.
        if (recorderListener != null && recognizerConfig != null) {
            listener = recorderListener;
            config = recognizerConfig;
// 子线程handler
            sendThread = new HandlerThread("SendDataThread");
            sendThread.start();
            sendHandler = new SendDataHandler(this, sendThread.getLooper());
        } else {
            throw new IllegalArgumentException("When creating a VoiceRecorder, VoiceRecorderListener SHOULD NOT be null");
        }
    }

    final void initAudioRecord() {
        try {
            int sampleRate = config.sampleRate;
            int minSize;
            int bufferSize;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) {
                minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            } else {
                minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            }
            // The buffer is twice AudioUtils.bufferSize(8000, rate, 2), raised to the platform
            // minimum when that is larger.
            bufferSize = AudioUtils.bufferSize(8000, sampleRate, 2) * 2;
            if (bufferSize <= minSize) {
                bufferSize = minSize;
            }
            // An AudioRecord supplied by config wins. Otherwise useRecorder false selects
            // ScoAudioRecord, and useRecorder true selects a plain AudioRecord below ECLAIR_MR1 or
            // BaseAudioRecord above it.
            audioRecord =
                config.audioRecord != null ? config.audioRecord : (!config.useRecorder ? new ScoAudioRecord(listener, MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, 32, this)
                : (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1 ? new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize) :
                new BaseAudioRecord(listener, MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, 32, this)));
        } catch (IllegalArgumentException e) {
            // On either exception audioRecord keeps its previous value, null for a new recorder,
            // which recordLoop then checks.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            SpeechLog.logD("AudioRecord() is denied by permission");
        }


    }

    AudioRecord getAudioRecord() {
        return audioRecord;
    }

    public void startRecordThread() {
        // A thread starts only when not already recording, so repeated calls start one thread.
        if (!isRecording()) {
            setRecording(true);
            new VoiceRecordThread(this).start();
        }
    }

    /**
     * Does nothing unless recording. With cancel it releases the AudioRecord at once and marks
     * cancelled, so computeRemaining returns -1 and the read loop ends. Without cancel it records
     * stopTime and, with autoStop, calls onRecordingEnd here and clears the listener. In both
     * cases the send looper is quit, which discards chunks still queued and any posted later.
     */
    public synchronized void stopRecording(boolean cancel) {
        if (recording) {
            recording = false;
            AudioRecord record = audioRecord;
            if (cancel) {
                if (!cancelled) {
                    if (audioRecord != null) {
                        try {
                            audioRecord.stop();
                        } catch (IllegalStateException e) {
// ignore
                        }

                        audioRecord.release();
                        audioRecord = null;
                        audioReleased = true;
                    }

                    cancelled = true;
                }
            } else {
                stopTime = System.currentTimeMillis();
                if (listener != null && config.autoStop) {
                    listener.onRecordingEnd(this);
                    listener = null;
                }
            }

            // For a ScoAudioRecord the audio engine is finished as well.
            if (!config.useRecorder && record != null) {
                if (record instanceof ScoAudioRecord) {
                    AudioEngine.getInstance().finish();
                }
            }

            if (sendThread != null) {
                sendThread.quit();
            }

        }
    }

    public synchronized boolean isRecording() {
        return this.recording;
    }

    /**
     * While recording it returns requested. After a cancel, or when stopTime is not after
     * lastStartTime, it returns -1. Otherwise it returns the sample count AudioUtils.bufferSize
     * gives for the elapsed milliseconds, minus readSamples: if that count is 8000 and 7000 were
     * read, 1000 remain.
     */
    synchronized int computeRemaining(int requested) {
        if (!this.recording) {
            if (this.cancelled) {
                return -1;
            }
            return this.stopTime > this.lastStartTime ? AudioUtils.bufferSize((int) (this.stopTime - this.lastStartTime), this.audioRecord.getSampleRate(), this.audioRecord.getAudioFormat()) - this.readSamples : -1;

        } else {
            return requested;
        }

    }

    final void markStartTime() {
            lastStartTime = System.currentTimeMillis();
    }

    final synchronized void setRecording(boolean recording) {
            this.recording = recording;
    }

    FileOutputStream openFile(AudioRecord record) {
            return null;
    }

    /**
     * Appends samples, and once the buffer holds at least stopLine it copies everything into
     * sendBuffer from index 0, empties the buffer and returns the count; otherwise it returns -1.
     * With stopLine 2048 and 1536 held, adding 512 copies and returns 2048. It throws if the
     * samples do not fit.
     */
    final int fillBuffer(short[] audiodata, int samples, ShortBuffer buffer, int stopLine, short[] sendBuffer) {
        if (buffer.remaining() < samples) {
            throw new IllegalStateException("need to set right sizes for buffers to ensure puttingg data");
        }
        buffer.put(audiodata, 0, samples);
        if (buffer.position() >= stopLine) {
            int l = buffer.position();
// 将limit设为当前位置
            ((Buffer) buffer).flip();
// 从0获取数据长度为limit
            int limit = buffer.limit();
            buffer.get(sendBuffer, 0, limit);
// 恢复
            ((Buffer) buffer).clear();
            return l;
        } else {
            return -1;
        }
    }

}
