/*
 * Singleton that runs one recognition session at a time. start wraps the listener in
 * FocusAwareListener, connects the static VoiceEngine2 to EngineCallback, creates a
 * RecognizerSession that reports through mainHandler, and either starts the engine or, for a
 * grammar, writes only an end marker. Engine and session events become messages that MainHandler
 * handles on the main looper by calling dispatchState, handleIntResult, handleBundleEvent or
 * sendAudioData. dispatchState updates the static state and notifies the listener. A final result
 * (5), stop (61440) or an error ends in reset, which returns state to 0 and drops the listener and
 * config.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public final class SpeechRecognizer implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = SpeechRecognizer.class.getSimpleName();
    /**
     * Static and shared with PlaybackCompletionListener. 0 is idle, 2 is running, 3 is set by
     * statuses 2 and 3, 4 is end of speech and 5 means the start sound is playing; start refuses
     * to run unless it is 0.
     */
    static int state;

    private static SpeechRecognizer instance;
    /**
     * Static and replaced on each construction, which the singleton limits to once.
     */
    private static VoiceEngine2 engine;

    private List<String> results = null;
    private String text = "";
    RecognizerSession recognizer;
    private RecognizerConfig config;
    private int recordStatus = 0;
    private int audioSession = -1;
    MediaPlayer player = null;
    RecognizerListener listener;
    Handler mainHandler;
    final AudioManager audioManager;
    private Context context;
    long audioPosition;

    /**
     * Set and cleared by EngineCallback as it sees speech start and end.
     */
    boolean isSpeaking = false;
    /**
     * Set by status 4 and cleared at each start; it chooses between the end-of-speech codes in
     * EngineCallback.
     */
    boolean endOfSpeech = false;

    private EngineCallback engineCallback = new EngineCallback(this);

    private AudioConfigHelper audioConfigHelper;
    private AppContextHolder audioRouter;
    private Handler timeoutHandler;

    void sendAudioData(Object data, int offset) {
        if (listener != null) {
            if ((data != null) && (data instanceof short[])) {
                final short[] shortData = (short[]) data;
                // offset actually carries the sample count. For example, 320 shorts with a count
                // of 160 give a 320-byte buffer.
                final int dataLength = Math.min(shortData.length, offset);
                ByteBuffer buffer = ByteBuffer.allocate(dataLength * 2);
                // Each sample is written at absolute index i*2 in native byte order, so the buffer
                // position never moves.
                buffer.order(ByteOrder.nativeOrder());
                for (int i = 0; i < dataLength; i++) {
                    buffer.putShort(i * 2, shortData[i]);
                }
                listener.onStatus(11,
                    buffer.array());
            }
        }
    }

    private void reset() {
        // The session is released first, while listener is still set, because releaseRecognizer
        // may still report 65538 to it. The engine is cancelled and SCO stopped only when the
        // config is enabled, and then the state is cleared.
        releaseRecognizer();
        engine.cancel();
        if (null != config && config.isEnabled()) {
            BluetoothScoManager.getInstance(context).stop();
        }
        engineCallback.reset();
        listener = null;
        // Removes any pending 45-second timeout armed by dispatchState.
        timeoutHandler.removeMessages(393216);
        config = null;
        audioPosition = 0;
        recordStatus = 0;
        state = 0;

        // Only session ids from 0 to 255 are saved.
        if (audioSession >= 0 && audioSession < 256) {
            VoiceConfigStore.saveLastStatus(context, audioSession);
        }
    }

    void dispatchState(int status) {
        // The listener is captured first because reset, called from some cases, nulls the field;
        // the callback below still receives the final status.
        final RecognizerListener callback = listener;
        List items = null;
        switch (status) {
            case 10:
                if (null != recognizer) {
                    text = recognizer.getResultText();
                    items = recognizer.getResults().items;
                    results = items;
                }
                // falls through
            case 0:
            case 1:
                // In mode 0 this arms a 45-second timeout, which TimeoutHandler turns into 131078
                // on mainHandler. Status 10 also falls through to here.
                if (config.mode == 0) {
                    Message message = timeoutHandler.obtainMessage(393216);
                    timeoutHandler.sendMessageDelayed(message, 45000);
                }
                state = 2;
                break;
            case 2:
            case 3:
                state = 3;
                break;
            case 4:
                endOfSpeech = true;
                state = 4;
                break;
            case 5:
                if (null != recognizer) {
                    // The full result is used when the session is finished, speech mode is on or
                    // the source is not 101. Otherwise, in the last alternative list, a trailing
                    // full-width comma (U+FF0C) is replaced by an ideographic full stop (U+3002).
                    if (recognizer.isFinished() || config.useSpeechMode || config.resolveSource() != 101) {
                        text = recognizer.getResultText();
                        items = recognizer.getResults().items;
                        results = items;
                    } else {
                        List<List<SentenceItem>> alternatives = recognizer.getAlternatives();
                        if (alternatives != null) {
                            int size = alternatives.size();
                            if (alternatives.size() > 0) {
                                size = alternatives.get(alternatives.size() - 1).size();
                                for (int i = 0; i < size; i++) {
                                    String text = alternatives.get(alternatives.size() - 1).get(i).getText();
                                    if (text.endsWith("\uff0c")) {
                                        text = text.substring(0, text.lastIndexOf("\uff0c")) + "\u3002";
                                    }
                                    alternatives.get(alternatives.size() - 1).get(i).setText(text);
                                }
                            }
                        }
                        // The listener receives the whole alternatives list, not only the edited
                        // last entry.
                        items = alternatives;
                    }
                }
                // items is filled before reset so that the callback below still receives it.
                reset();
                break;
            case 6:
                state = 1;
                break;
            case 7:
                if (state == 1) {
                    state = 2;
                }
                break;
            case 8:
                state = 5;
                break;
            case 9:
                if (state == 5) {
                    state = 4;
                }
                break;
            case 61440:
                if (null != recognizer) {
                    // Reached through stop, so the session is cancelled before the general reset.
                    recognizer.cancel();
                }
                reset();
                break;
            case 65535:
                reset();
                break;
            default:
                break;
        }
        if (callback != null) {
            callback.onStatus(status, items);
        }
        // The start sound plays when status 4 arrives. dispatchState(8) then sets state 5 and
        // tells the listener, and the completion listener later posts 9. After a reset, config is
        // null, so no sound plays.
        if (status == 4 && config != null
            && config.playStartSound) {
            player = MediaPlayer.create(context, config.startSoundResId);
            if (player != null) {
                player.setOnCompletionListener(new PlaybackCompletionListener(this));
                player.start();
                dispatchState(8);
            }
        }
    }


    void handleIntResult(int whatLow, int what) {
        if (recognizer != null) {
            text = recognizer.getResultText();
        }
        if (whatLow == 3) {
            recordStatus = 3;
        }
        // In mode 1, an error that arrives once alternatives exist is turned into a final result
        // through dispatchState(5) and is not reported.
        if (config.mode == 1
            && this.recognizer != null && this.recognizer.getAlternatives().size() != 0) {
            dispatchState(5);
            return;
        }
        // Otherwise the listener sees the error, and then 65535 resets the recognizer.
        listener.onError(whatLow, what);
        dispatchState(65535);
    }

    void handleBundleEvent(int status, Bundle data) {
        // 65537 marks recording started and 65538 marks it ended; releaseRecognizer uses
        // recordStatus to send 65538 itself if recording never ended.
        if (status == 65537) {
            recordStatus = 1;
            listener.onData(status, null);
            return;
        } else if (status == 65538) {
            recordStatus = 2;
            listener.onData(status, null);
            // If the session already holds a final result but status 4 never arrived, 4 is
            // dispatched before 5 so the listener sees both, and 4 may also play the start sound.
            if (recognizer.hasFinalResult && !endOfSpeech) {
                dispatchState(4);
                dispatchState(5);
                return;
            }
            dispatchState(5);

            return;
        } else if (status == 65539) {
            // 65539 is dispatched as status 10, which records the current result and keeps
            // recognition running.
            dispatchState(10);
        }
    }

    public static synchronized SpeechRecognizer getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechRecognizer(context);
        }
        return instance;
    }

    private SpeechRecognizer(Context context) {
        SdkUtils.requireContext(context);
        this.audioConfigHelper = AudioConfigHelper.getInstance();
        this.audioConfigHelper.init(context.getApplicationContext());
        this.audioRouter = AppContextHolder.getInstance(context.getApplicationContext());
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        // Both handlers run on the context's main looper, so all dispatching happens on that
        // thread.
        mainHandler = new MainHandler(this, context.getMainLooper());
        this.timeoutHandler = new TimeoutHandler(this, context.getMainLooper());

        engine = new VoiceEngine2();
        state = 0;
    }

    public int start(RecognizerListener callback,
                     RecognizerConfig config) {
        // The caller's listener is always wrapped, so audio focus follows the recognition
        // statuses.
        return startInternal(new FocusAwareListener(this, callback), config
            , null);
    }

    public void writeAudio(byte[] buffer, int offset, int length) {
        if (AudioEngine.getInstance().isOpen()) {
            AudioEngine.getInstance().write(buffer, offset, length);
        }
    }

    private int startInternal(RecognizerListener callback,
                              RecognizerConfig config,
                              RecognizerSession recognizerWrapper) {
        // These per-session flags are cleared before any check can return.
        endOfSpeech = false;

        results = null;
        // Return codes in check order: 5 for no context, 2 for a null argument, 4 when busy
        // because state is not 0, 1 for an unsupported device, and 0 for started.
        if (context == null) {
            return 5;
        }
        if (callback == null || config == null) {
            return 2;
        }
        if (state != 0) {
            return 4;
        }
        if (!DeviceChecker.isSupported(context)) {
            return 1;
        }
        this.config = config;
        listener = callback;
        if (engine == null) {
            LogUtil.d("NullPointer", "mVREngine is null");
        }
        engine.setListener(engineCallback);
        engine.setVolume(VoiceConfigStore.getVolume(context));
        if (recognizerWrapper == null) {
            recognizer = new RecognizerSession(context, config);
        } else {
            recognizer = recognizerWrapper;
        }
        // The session reports through mainHandler, so its events reach handleBundleEvent via
        // MainHandler.
        recognizer.setHandler(this.mainHandler);
        // With a grammar set, the engine is not started: only an end-of-speech marker goes to the
        // session, and state stays 0.
        if (!config.grammar.equals("")) {
            writeEngineData(null, false, false, true);
            return 0;
        }
        if (engine != null) {
            engine.start(context, config);
            state = 2;
        }
        if (this.config == null) {
            LogUtil.d("NullPointer", "mConfig is null");
        }
        if (!this.config.punctuation) {
            AudioEngine.getInstance().reset();
        }
        return 0;
    }

    public void cancel() {
        // Stops the engine only in states 0 to 3, so not after end of speech or while the start
        // sound plays.
        if (state <= 3
            && engine != null) {
            engine.stop();
        }
    }

    public void stop() {
        // Cancels the session and resets through dispatchState, then abandons the focus
        // FocusAwareListener requested.
        dispatchState(61440);
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Synchronized on the same monitor as writeEngineData, so the session cannot be released in
     * the middle of a write.
     */
    private synchronized void releaseRecognizer() {
        if (recognizer != null) {
            recognizer.release();
            // If recording started but never ended, the listener still gets the 65538 end notice.
            if (recordStatus == 1) {
                recordStatus = 2;
                listener.onData(65538, null);
            }
            recognizer = null;
        }
    }

    public long getChunkDurationMs() {
        long result = 0;

        if (null == config || config.autoStop) {
            long position = audioPosition; // not use the lock
            // The position is capped at 5000 and divided by 50. For example, 2500 gives 50 and
            // 8000 gives 100.
            result = ((position <= 5 * 1000) ? position : 5 * 1000) / 50; // max 100
        }
        return result;
    }

    final synchronized void writeEngineData(byte[] buffer, boolean speakingStart,
                                            boolean recordStart, boolean speakingEnd) {
        // Called from the engine callback; once the session is released, late data is dropped.
        if (null != recognizer) {
            recognizer.write(buffer, speakingStart, recordStart, speakingEnd);
        }
    }

    /**
     * Focus changes are ignored; the recognizer only requests and abandons focus, through
     * FocusAwareListener and stop.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    public void recordEvent(String eventCmd, String eventData) {
        EventLogger.getInstance(context).logEvent(eventCmd, eventData);
    }

}
