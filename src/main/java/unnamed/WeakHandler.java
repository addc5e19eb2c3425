/*
 * Handler, on the main looper by default, that holds its owner only weakly. It routes each message
 * to onMessage while the owner is alive, or to onMessageWhenGone once the owner has been
 * collected. Subclasses override the two hooks and may redefine hasTarget.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    private WeakReference<T> ref;

    public WeakHandler(T owner) {
        this(owner, Looper.getMainLooper());
    }

    public WeakHandler(T owner, Looper looper) {
        super(looper);
        ref = new WeakReference<T>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T owner = ref.get();

        if (hasTarget(owner)) {
            onMessage(owner, msg);
        } else {
            onMessageWhenGone(owner, msg);
        }
    }

    public boolean hasTarget(T target) {
        return target != null;
    }

    protected void onMessage(T target, Message msg) {

    }

    protected void onMessageWhenGone(T target, Message msg) {

    }
}
