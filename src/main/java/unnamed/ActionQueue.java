package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs the wolf room's screen updates one after another, in the order they were queued, on the
 * main thread. clear() drops the ones not run yet.
 */
public class ActionQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private final Runnable drain = new Runnable() {
        @Override
        public void run() {
            runNext();
        }
    };

    public void enqueue(Runnable action) {
        synchronized (pending) {
            pending.add(action);
        }
        handler.post(drain);
    }

    public void clear() {
        synchronized (pending) {
            pending.clear();
        }
        handler.removeCallbacks(drain);
    }

    public int size() {
        synchronized (pending) {
            return pending.size();
        }
    }

    private void runNext() {
        Runnable action;
        synchronized (pending) {
            action = pending.poll();
        }
        if (action != null) {
            action.run();
        }
    }
}
