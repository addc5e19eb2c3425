package unnamed;

import java.util.LinkedList;

/**
 * Singleton queue. A worker thread is started on the first post only.
 */
public  final class TaskQueue {

    LinkedList<Runnable> tasks = new LinkedList<>();
    Thread thread = null;

    private static TaskQueue instance = new TaskQueue();

    public static TaskQueue getInstance() {
        return instance;
    }

    /**
     * The field check runs under the lock, so concurrent posts start at most one thread.
     */
    public final synchronized void post(Runnable runnable) {
        tasks.add(runnable);
        if (thread == null) {
            thread = new Thread(new ThreadQueueRunner(this));
            thread.start();
        }
    }

    /**
     * Called by the worker when it stops, so that the next post starts a new one.
     */
    final synchronized void releaseRunner() {
        thread = null;
    }

}
