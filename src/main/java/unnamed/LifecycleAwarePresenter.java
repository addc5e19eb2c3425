/*
 * Base presenter that keeps a resumed flag, set by the final pause and resume methods before they
 * call the onPause and onResume hooks. A lazily created main-looper Handler backs posting,
 * cancelling and thread-aware running of tasks. Every resume clears all of its pending callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class LifecycleAwarePresenter implements LifecycleAware {

    /**
     * Starts true, so a new presenter counts as resumed before any resume call.
     */
    private boolean resumed = true;
    private Handler handler;

    public Object self() {
        return this;
    }

    public boolean isPaused() {
        return !resumed;
    }

    @Override
    public final void pause() {
        resumed = false;

        onPause();
    }

    @Override
    public final void resume() {
        resumed = true;

        onResume();
    }

    protected void onPause() {
    }

    protected void onResume() {
        // Subclasses that override onResume must call super to keep this clearing of pending
        // tasks.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isResumed() {
        return resumed;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    public final void cancelTask(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    public final void postTaskDelayed(Runnable r, long delayMillis) {
        getHandler().postDelayed(r, delayMillis);
    }

    public final void runOnUiThread(Runnable r) {
        // Runs the task inline on the main thread; from other threads it is posted to the main
        // looper.
        if (isMainThread()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }
}
