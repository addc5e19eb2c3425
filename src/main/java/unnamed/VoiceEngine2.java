/*
 * Drives one speech-detection session. start creates a VoiceRecorder2 whose threads call back into
 * this class. onRecorderInit configures the speech engine for the recorder's sample rate and may
 * play a start sound. onAudioData drops samples captured before that sound ends, feeds the rest to
 * the engine and reports each detection status and the bytes read back to the EngineListener.
 * onRecordingEnd flushes the engine and releases it. The current recorder is shared with other
 * threads under the static sLock, while engine calls run under this object's monitor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VoiceEngine2 implements RecorderListener {
    private static final String logTag = VoiceEngine2.class.getSimpleName();
    static {
        String sLibPath = System.getProperty("com.baidu.voicerecognition.android.VoiceProcessEngine.libpath");
        try {
            if (TextUtils.isEmpty(sLibPath)) {
                System.loadLibrary("BDVoiceRecognitionClient_MFE_V1");
            } else {
                System.load(sLibPath + "/" + "libBDVoiceRecognitionClient_MFE_V1.so");
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Logger2.error(logTag, "Exception: loadLibrary error!");
            e.printStackTrace();
        }
    }

    final int STATE_INVALID = -1;
    final int STATE_IDLE = 0;
    final int STATE_ACTIVE = 1;
    /**
     * Starts invalid, becomes idle while the start sound plays and active once it has finished.
     */
    volatile int state = STATE_INVALID;

    /**
     * Keeps status 2 to one report per recording; whichever of onAudioData or the player
     * completion reports it first sets this, and onRecordingEnd resets it.
     */
    boolean hasNotifiedCancel = false;
    private boolean startSoundPlayed = false;
    MediaPlayer mediaPlayer = null;
    long playbackEndTime = 0, playbackDuration = 0;
    /**
     * Samples still to discard from incoming audio. It goes negative by each chunk dropped while
     * the sound plays, and the completion callback then adds the playback duration in samples:
     * with 8000 added after 6400 were dropped, 1600 remain to discard.
     */
    long sampleOffset = 0;

    private byte[] audioBuffer;
    volatile VoiceRecorder2 recorder;
    /**
     * Guards the recorder field, which the caller's thread, the record thread and the player
     * callback all touch.
     */
    static final Object sLock = new byte[0];
    /**
     * Copied from config.mode in start and passed to configureEngine; it is -1 until start runs.
     */
    private int vadMode = -1;
    private SpeechEngine engine;

    private boolean recording = false;
    EngineListener listener;

    private Context context;
    RecognizerConfig config;
    /**
     * True between a successful configureEngine and releaseEngine; initOnce refuses to configure
     * again while it is set.
     */
    private boolean engineInitialized = false;
    /**
     * The previous detection status, sent with each result; onRecordingEnd uses it to choose
     * between flushing and reporting status 3.
     */
    private int lastStatus = 0;
    private int volume = -1;
    private String timestamp = new SimpleDateFormat("MM_dd_HH_mm_ss").format(new Date());

    public VoiceEngine2() {
    }

    public void setListener(EngineListener engineListener) {
        listener = engineListener;
    }

    public void setVolume(int newVolume) {
        // Values outside 0 to 255 are ignored and leave the previous value in place.
        if ((newVolume >= 0) && (newVolume <= 255)) {
            volume = newVolume;
        }
    }

    /**
     * Creates a speech engine for config.volumeLevel, sizes the output buffer, and sets parameters
     * by level and mode before calling init. It returns true only when init returns 0. When the
     * recorder or its AudioRecord is missing, it returns false after the engine and buffer have
     * already been replaced.
     */
    private synchronized boolean configureEngine(VoiceRecorder2 recorder, int mode) {
        int result = 0;
        boolean success = false;
        engine = EngineFactory.create(config.volumeLevel);
        // Level 1 with pitch level 1 gets an 8192-byte output buffer; every other combination gets
        // 65536 bytes.
        audioBuffer = config.volumeLevel == 1 && config.pitchLevel == 1 ? new byte[8192] : new byte[65536];
        if (recorder == null || recorder.getAudioRecord() == null) {
            return success;
        }
        int sampleRate = recorder.getAudioRecord().getSampleRate();
        engine.setParam(13, sampleRate);
        if (config.volumeLevel == 1) {
            // 16000 Hz maps to 4, while 8000 Hz and any other rate map to 0.
            int judgementBytes = sampleRate == 8000 ? 0 : sampleRate == 16000 ? 4 : 0;
            // result is still 0 here, so parameter 8 is set to 0.
            engine.setParam(8, result);
            engine.setParam(11, config.speedLevel);
            engine.setParam(12, config.pitchLevel);
            engine.setParam(14, judgementBytes);

            // Modes 0 and 1 each apply their own parameter set; any other mode leaves success
            // false and never calls init.
            if (mode == 0) {
                engine.setParam(10, result);
                engine.setParam(2, 900);
                success = engine.init() == 0;
            } else if (mode == 1) {
                if (sampleRate == 16000) {
                    engine.setParam(16, 5);
                } else if (sampleRate == 8000) {
                    engine.setParam(16, 5);
                }
                engine.setParam(10, 1);
                engine.setParam(1, 250);
                engine.setParam(2, 1875);
                engine.setParam(3, 10);
                engine.setParam(4, 5);
                engine.setParam(8, result);
                // Parameter 21 depends on config.useVad only in mode 1.
                if (config.useVad) {
                    engine.setParam(21, 1);
                }
                success = engine.init() == 0;
            }
        } else if (config.volumeLevel == 2) {
            engine.setParam(2, 60);
            engine.setParam(3, 2);
            success = engine.init() == 0;
        } else if (config.volumeLevel == 3) {
            success = engine.init() == 0;
        }
        return success;
    }

    @Override
    public boolean onRecorderInit(VoiceRecorder2 recorder, boolean initialized) {
        boolean flag = false;
        if (recorder.cancelled) {
            SpeechLog.logD("recorder " + recorder + "has been canceled");
            flag = false;
        } else {
            timestamp = new SimpleDateFormat("MM_dd_HH_mm_ss").format(new Date());
            SpeechLog.logV("created recorder: " + recorder);
            if (initialized) {
                flag = initOnce(recorder, vadMode);
                if (flag) {
                    synchronized (sLock) {
                        // The recorder becomes current only after the engine is ready, and
                        // onAudioData ignores chunks from any other recorder.
                        this.recorder = recorder;
                    }
                    playStartSound();
                }
            }
            if (initialized) {
                if (!flag) {
                    Logger2.error(logTag, "init engine failure");
                }
            }
            if (listener != null) {
                if (!flag) {
                    listener.onStatus(3);
                }
            }
        }
        return flag;
    }

    @Override
    public synchronized void onAudioData(VoiceRecorder2 recorder, short[] data, int count) {
        int VadStatus = -1;
        if (recorder.cancelled) {
            SpeechLog.logD("recorder " + recorder + "has been canceled");
        } else {
            // 丢弃提示音播放结束前录到的样本
            if ((config.playStartSound) && (config.useRecorder) && ((sampleOffset > 0) || (state != STATE_ACTIVE))) {
                if (state != STATE_ACTIVE) {
                    // Until the sound finishes, every chunk is dropped and counted into a negative
                    // offset, which the completion callback balances with the playback duration.
                    sampleOffset -= count;
                    return;
                }
                // With sampleOffset 1600 and a 2048-sample chunk, the first 1600 samples are
                // dropped, count becomes 448, and the offset is cleared.
                if (sampleOffset > count) {
                    sampleOffset -= count;
                    return;
                } else {
                    sampleOffset = (sampleOffset > 0 ? sampleOffset : 0);
                    count = (int) (count - sampleOffset);
                    short[] samples = new short[count];
                    System.arraycopy(data, (int) sampleOffset, samples, 0, count);
                    // Copying through a temporary array moves the kept samples to the start of
                    // data, so the first count entries are the ones passed on.
                    System.arraycopy(samples, 0, data, 0, count);
                    sampleOffset = 0;
                }
            } else {
                if (listener != null) {
                    if (!hasNotifiedCancel) {
                        hasNotifiedCancel = true;
                        listener.onStatus(2);
                    }
                }
            }
            // Chunks from a replaced recorder, or chunks that arrive after cancel cleared
            // recording, still go through the trim step above but reach neither the listener nor
            // the engine.
            if ((recorder == this.recorder) && (recording)) {
                if ((listener != null) && (data != null) && (count > 0)) {
                    listener.onAudioChunk(data, count);
                }

                int index = -1;
                engine.sendData(data, count);
                VadStatus = engine.detect();
                // Statuses 0, 1 and 2 read output into audioBuffer and pass readData's return
                // value as index; any other status passes -1.
                if (VadStatus == 0) {
                    index = engine.readData(audioBuffer, audioBuffer.length);
                } else if (VadStatus == 1) {
                    index = engine.readData(audioBuffer, audioBuffer.length);
                } else if (VadStatus == 2) {
                    index = engine.readData(audioBuffer, audioBuffer.length);
                }

                if (listener != null) {
                    listener.onResult(VadStatus, lastStatus, audioBuffer, index);
                }
                // A status above 1 ends the session by cancelling the recorder, which releases its
                // AudioRecord at once.
                if (VadStatus > 1) {
                    cancel();
                }
                lastStatus = VadStatus;
            }
        }
    }

    @Override
    public synchronized void onRecordingEnd(VoiceRecorder2 recorder) {
        if (recorder == this.recorder ) {
            if (this.recording) {
                if (lastStatus == 1) {
                    engine.sendData((short[]) null, 0);
                    int index = engine.detect();
                    int position = engine.readData(audioBuffer, audioBuffer.length);
                    if (listener != null) {
                        listener.onResult(index, lastStatus, audioBuffer, position);
                    }
                } else if ((lastStatus == 0) && (listener != null)) {
                    listener.onResult(3, lastStatus, audioBuffer, 0);
                }

            }
            synchronized (sLock) {
                this.recorder = null;
            }
            releaseEngine();
        }
        hasNotifiedCancel = false;
    }

    @Override
    public void onRecordingTime(VoiceRecorder2 recorder, long time) {
        if ((this.recorder == recorder && recording) && listener != null) {
            listener.onTime(time);
        }

    }

    @Override
    public void onError(int code) {
        releaseEngine();
        listener.onErrorCode(code);
        synchronized (sLock) {
            recorder = null;
        }
    }

    /**
     * Plays config.startSoundResId at most once per start. While it plays, the state is idle and
     * status 0 is reported. If MediaPlayer.create returns null, the state goes straight to active,
     * so no audio is dropped for a sound that never played.
     */
    public void playStartSound() {
        if (config.playStartSound) {
            if (!startSoundPlayed) {
                try {
                    mediaPlayer = MediaPlayer.create(context, config.startSoundResId);
                } catch (Resources.NotFoundException e) {

                }
                if (mediaPlayer != null) {
// 播放完毕监听器
                    mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                    mediaPlayer.start();
                    state = STATE_IDLE;
                    listener.onStatus(0);
                    startSoundPlayed = true;
                } else {
                    state = STATE_ACTIVE;
                }

            }
        }

    }

    /**
     * Configures the engine only when none is set up, and resets lastStatus whenever configuration
     * runs.
     */
    private boolean initOnce(VoiceRecorder2 recorder, int mode) {
        boolean flag = false;
        if (engineInitialized) {
            flag = false;
        } else {
            flag = configureEngine(recorder, mode);
            engineInitialized = flag;
            lastStatus = 0;
        }
        return flag;
    }


    /**
     * Calls exit once per setup; a second call before the next setup does nothing.
     */
    private synchronized void releaseEngine() {
        if (engineInitialized) {
            engine.exit();
            engineInitialized = false;
        }

    }

    /**
     * Releases any previous engine and stores the config, then replaces the current recorder under
     * sLock: an existing recorder is cancelled before the new one starts its thread. The engine
     * itself is configured later, from onRecorderInit on the record thread.
     */
    void start(Context context, RecognizerConfig config) {
        if (engineInitialized) {
            releaseEngine();
        }
        int i = config.mode;
        recording = true;
        vadMode = i;
        // Cleared so this session plays the start sound again.
        startSoundPlayed = false;
        this.context = context;
        this.config = config;
        synchronized (sLock) {
            if (recorder != null) {
                recorder.stopRecording(true);
            }
            recorder = new VoiceRecorder2(context, this, config);
            recorder.startRecordThread();
        }
    }

    /**
     * recording is cleared first so chunks still queued are ignored; stopping with cancel then
     * releases the AudioRecord at once.
     */
    void cancel() {
        recording = false;
        SpeechLog.logV("cancel, mRecorder " + recorder);
        synchronized (sLock) {
            if (recorder != null) {
                recorder.stopRecording(true);
            }
        }
    }

    /**
     * Stops without cancelling, so the record thread keeps reading until the audio owed for the
     * time before the stop has been read (see VoiceRecorder2.computeRemaining).
     */
    void stop() {
        synchronized (sLock) {
            if (recorder != null) {
                recorder.stopRecording(false);
            }
        }

    }

}
