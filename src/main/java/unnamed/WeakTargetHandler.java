package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its target (a fragment) weakly and hands each message to it only while the
 * target is still there and attached.
 */
public abstract class WeakTargetHandler<T> extends Handler {
    private final WeakReference<T> target;

    public WeakTargetHandler(T target, Looper looper) {
        super(looper);
        this.target = new WeakReference<T>(target);
    }

    public T getTarget() {
        return target.get();
    }

    /** Whether messages may still reach the target. */
    public abstract boolean isFragmentAttached(T target);

    protected abstract void handleTargetMessage(T target, Message msg);

    @Override
    public final void handleMessage(Message msg) {
        T t = target.get();
        if (t != null && isFragmentAttached(t)) {
            handleTargetMessage(t, msg);
        }
    }
}
