package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 请求结果回调: the callback a manager request takes. The manager gives it a seq when the request
 * is recorded; the result is first passed through onProcessData on the thread that received it,
 * then onResult runs on the main thread, unless the callback was cancelled meanwhile (its owner
 * was released from ServiceLocator2).
 */
public abstract class ResultCallback3<T> {
    private static Handler mainHandler;

    /** The request's seq, set by the manager when it records the request. */
    int seq = -1;
    private final Object owner;
    private volatile boolean cancel;

    /**
     * @param owner the screen or object the request belongs to; releasing it cancels the callback
     */
    public ResultCallback3(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void cancel() {
        cancel = true;
    }

    public boolean isCancel() {
        return cancel;
    }

    /**
     * Called when the request is recorded and about to be sent.
     */
    public void onOperateStart() {
    }

    /**
     * Turns the raw result into what onResult gets; runs off the main thread when the result
     * arrives there. Returns the data as it is by default.
     */
    protected Object onProcessData(Object data) {
        return data;
    }

    /**
     * Delivers a result: processes the data here, then posts it to the main thread, where the
     * manager forgets this request (ResultDispatcher) and onResult runs.
     */
    public void notifyOnResult(int code, String msg, Object data, BaseManager manager) {
        if (cancel) {
            return;
        }
        Object processed = data;
        try {
            processed = onProcessData(data);
        } catch (RuntimeException e) {
            Logger2.error("ResultCallback3", "onProcessData failed, seq=%d", seq, e);
        }
        mainHandler().post(new ResultDispatcher(this, manager, code, msg, processed));
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * The result of the request on the main thread: code 0 is success, otherwise msg says why.
     */
    public abstract void onResult(int code, String msg, T data);
}
