/*
 * Drains a TaskQueue's list on one thread at default priority. It takes tasks from the front and
 * runs them in order until the list is empty, then releases the pool's runner.
 */
package unnamed;

import android.os.Process;

final class ThreadQueueRunner implements Runnable {

    final TaskQueue pool;

    ThreadQueueRunner(TaskQueue pool) {
        this.pool = pool;
    }

    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                if (pool.tasks.isEmpty()) {
                    break;
                } else {
                    Runnable task = pool.tasks.get(0);
                    pool.tasks.remove(0);
                    // Null entries are removed and skipped.
                    if (task != null) {
                        task.run();
                    }
                }
            }
        } catch (Exception e) {
            // a failing task stops draining the queue
        } finally {
            // Runs on every exit path, even when an Error escapes the catch.
            pool.releaseRunner();
        }
    }
}
