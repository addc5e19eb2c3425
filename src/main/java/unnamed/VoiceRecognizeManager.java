/*
 * Queues chat voice messages for speech recognition and processes them one at a time. register
 * must run first, because it creates the worker-thread handler and the main-looper handler.
 * enqueue either answers at once from a recent cached result, or makes the message current, or
 * queues it behind the current one. startRecognize runs on the worker thread, decodes the
 * message's Opus audio and streams it to the recognizer under a thirty-second timeout. Outcomes go
 * through notifyResult, which caches successes in the database, posts the listener callback to the
 * main thread and moves on to the next pending message.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.opus.OpusTool;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VoiceRecognizeManager extends BaseManager implements CallbackRegistrar {

    private HandlerThread handlerThread;
    /**
     * Audio is fed to the recognizer in chunks holding 100 milliseconds' worth of bytes.
     */
    private static final int CHUNK_BYTES = AudioRecorder.bytesPerMs * 100;
    /**
     * Set by register and read by RecognizeHandler, which has no other reference to the manager.
     */
    static VoiceRecognizeManager instance;
    TimeoutTask timeoutTask;

    private Handler handler;
    /**
     * Added to and removed from only under lock, together with the currentMessage assignments in
     * enqueue and notifyResult.
     */
    private final List<ChatMessage> pendingMessages = new ArrayList<>();

    private final Object lock = new Object();

    /**
     * The message being recognized now. When it is null the manager is idle, so the next enqueue
     * starts recognition instead of queuing.
     */
    ChatMessage currentMessage;
    StatusListener2 listener;

    @Override
    public void registerListener(StatusListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void unregisterListener(StatusListener2 listener) {
        if (this.listener == listener) this.listener = null;
    }

    @Override
    public void handleResult(Object result) {

    }

    @Override
    public void enqueue(ChatMessage message) {

        boolean needStart = false;

        if (message != null) {

            String ext = message.getExt();

            if (!TextUtils.isEmpty(ext)) {

                JSONObject jo = JsonUtils.parseObject(ext);

                String voiceRecognitionMessageId = JsonUtils.getString(jo, "VOICE_RECOGNITION");

                // A missing time reads as 0, so the difference exceeds a day and recognition runs
                // again.
                long currentTime = JsonUtils.getLong(jo, "VOICE_RECOGNITION_TIME", 0L);

                // a result recognized within the last day is reused
                if (System.currentTimeMillis() - currentTime < 86400000L) {
                    // The cached text is delivered with status 0 and the message is not queued.
                    // With no listener, the call returns without doing anything.
                    if (this.listener != null) this.handler.post(new ResultNotifier(this, 0, message, voiceRecognitionMessageId));
                    return;
                }
            }

            synchronized (this.lock) {

                if (this.currentMessage == null) {

                    this.currentMessage = message;

                    needStart = true;
                }
                else this.pendingMessages.add(message);
            }

            // Recognition is started on the worker thread, after the lock has been released.
            if (needStart) recognizeHandler.sendEmptyMessage(MSG_RECOG);
        }
    }

    private void startTimeout(String messageId) {

        // Only one timeout is pending at a time; each new start replaces the previous one.
        if (timeoutTask != null)  handler.removeCallbacks(timeoutTask);

        timeoutTask = new TimeoutTask(this, messageId);

        handler.postDelayed(timeoutTask, 30000L);
    }

    private RecognizeHandler recognizeHandler;
    static final int MSG_RECOG = 1001;

    final void startRecognize() {

        if (this.currentMessage != null) {

            String messageId = this.currentMessage.getId();

            Logger.i(tag, "startRecognize audio message messageId = " + messageId);

            startTimeout(messageId);

            int resultCode = 0;

            // A missing playable path reports 10601 at once, the same code used when decoding or
            // starting throws an exception.
            if (this.currentMessage == null || TextUtils.isEmpty(this.currentMessage.getPlayablePath())) resultCode = 10601;
            else {

                try {

                    // The buffer is sized for 60 seconds of decoded audio at bytesPerMs bytes per
                    // millisecond.
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(AudioRecorder.bytesPerMs * 60 * 1000);

                    int lenBytes = OpusTool.getInstance().decodeCocoOpusFile(this.currentMessage.getPlayablePath(), byteBuffer, 0);

                    // A decoded length of zero or less reports 10600.
                    if (lenBytes > 0) {

                        //初始化语音识别
                        SpeechRecognizer speechRecognizer = SpeechRecognizer.getInstance(CocoCoreApplication.getContext());

                        speechRecognizer.recordEvent("YOUR_API_KEY", "YOUR_SECRET_KEY");

                        RecognizerConfig config = new RecognizerConfig();

                        config.setLanguage("cmn-Hans-CN");

                        config.setPunctuation(false);

                        int status = speechRecognizer.start(new VoiceRecogListener(this, this.currentMessage.getId()), config);

                        if (status != 0) Logger.w(tag, "百度语音识别初始化失败 code = " + status);

                        // A non-zero start status reports 10602.
                        if (status != 0) resultCode = 10602;
                        else {

                            Logger.i(tag, "百度语音识别初始化成功");

                            byte[] data = byteBuffer.array();

                            int beginPos = byteBuffer.arrayOffset();
                            int endPos = byteBuffer.arrayOffset() + lenBytes;

                            // Steps through the decoded bytes from the array offset, one chunk per
                            // write. For example, 250 ms of audio starts writes at offsets 0, 100
                            // and 200 ms, so it is sent in three writes.
                            for (int i = beginPos; i < endPos; i += CHUNK_BYTES) {

                                speechRecognizer.writeAudio(data, i, CHUNK_BYTES);
                            }

                            Logger.i(tag, "feedAudioBuffer end");

                            speechRecognizer.cancel();

                            Logger.i(tag, "speakFinish end");
                        }
                    }
                    else resultCode = 10600;
                }
                catch (Exception e) {

                    Logger.e(tag, "startRecognize Exception", e);

                    resultCode = 10601;
                }
            }

            // On success nothing is reported here; the recognizer callback or the timeout
            // completes the message later.
            if (resultCode != 0) notifyResult(resultCode, "", this.currentMessage);
        }
    }

    void notifyResult(final int status, final String resultText, final ChatMessage message) {

        Logger.d(tag, "notifyRecognizedResult status = " + status + " message = " + message + " mVoiceRecognizeListener = " + this.listener);

        // Removing the timeout first keeps it from firing while the next message is being
        // recognized.
        if (this.timeoutTask != null) {

            handler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }

        SpeechRecognizer.getInstance(CocoCoreApplication.getContext()).stop();

        // Only successful results are cached, in the message's extras and in its database row, so
        // enqueue can reuse them for a day.
        if (message != null && status == 0 && DbManager.getAgent() != null && DbManager.getAgent().getDatabase() != null) {

            message.putExtra("VOICE_RECOGNITION", resultText);

            message.putExtra("VOICE_RECOGNITION_TIME", System.currentTimeMillis());

            ContentValues cv = message.toContentValues();

            DbManager.getAgent().getDatabase().update("message", cv, "id = ? ", new String[]{message.getId()}, null);
        }

        if (this.listener != null && message != null) this.handler.post(new ResultNotifier(this, status, message, resultText));

        // Advancing under lock pairs with enqueue, so a message arriving now is either queued or
        // made current.
        synchronized (lock) {

            if (pendingMessages.size() > 0) this.currentMessage = pendingMessages.remove(0);
            else this.currentMessage = null;
        }

        // The next message is started through the worker thread rather than on the thread that
        // delivered this result.
        if (this.currentMessage != null) this.recognizeHandler.sendEmptyMessage(MSG_RECOG);
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object options, ResultCallback3 callback) {

    }

    @Override
    public void register() {

        instance = this;

        // The elapsed-time suffix gives each registration a distinct thread name.
        handlerThread = new HandlerThread("Audio_Recognize_Thread_" + SystemClock.elapsedRealtime());

        handlerThread.start();

        // Listener callbacks and timeouts run on the main looper, while recognition runs on the
        // worker thread.
        this.handler = new Handler(Looper.getMainLooper());

        this.recognizeHandler = new RecognizeHandler(handlerThread.getLooper());
    }

    @Override
    public void onComplete() {

        try {

            SpeechRecognizer speechRecognizer = SpeechRecognizer.getInstance(CocoCoreApplication.getContext());

            if (speechRecognizer != null) speechRecognizer.stop();
        }
        catch (Exception e) {
            Logger.e(tag, "uninit Exception", e);
        }

        // Quitting the looper discards any queued MSG_RECOG, so messages still pending are not
        // processed.
        if (handlerThread != null) {
            handlerThread.getLooper().quit();
            handlerThread = null;
        }

        if (timeoutTask != null && handler != null) handler.removeCallbacks(timeoutTask);
    }

    @Override
    protected void onRegistered() {

    }

    @Override
    protected void onUnregistered() {

    }

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams(short methodId, String appId, Map extraMap) {

        return null;
    }

    @Override
    public void notifyError() {

    }
}
