/*
 * Worker thread that takes SortTasks from a blocking queue and hands each to the listener on the
 * main thread through TaskRunnable. In sequential mode it waits after each posted task until
 * taskRunning is cleared, either at once by scheduleNext or after a main-thread delay by
 * scheduleNextDelayed; otherwise it posts tasks as fast as it takes them. quitAndDrain stops the
 * loop and returns what is still queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;

public  class TaskDispatcher<T> extends Thread{


    private BlockingQueue<SortTask<T>> taskQueue;

    TaskListener<T> listener;

    /**
     * Set by this thread when a task is posted and cleared by scheduleNext or
     * TaskFinishedRunnable; volatile so the waiting loop sees the change.
     */
    volatile boolean taskRunning = false;

    private volatile boolean quit = false;

    private Handler handler;

    private final boolean sequential;

    public TaskDispatcher(BlockingQueue<SortTask<T>> taskQueue, boolean sequential,TaskListener<T> listener) {

        this.taskQueue = taskQueue;
        this.sequential = sequential;
        // Bound to the main looper, so listener callbacks and delayed finishes run on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    public void scheduleNext() {

        scheduleNextDelayed(0L);
    }

    public void scheduleNextDelayed(long delay) {
        Logger2.info("SortTaskDispatcher", "scheduleNextDelayed(),delay = " + delay);
        // A delay of zero or less clears the flag at once on the calling thread; a positive delay
        // clears it later on the main thread.
        if (delay <= 0) {
            taskRunning = false;
        } else {
            handler.postDelayed(new TaskFinishedRunnable(this), delay);
        }
    }

    /**
     * quit is set before the interrupt so the interrupted take sees it and the thread returns; the
     * array holds the tasks not yet taken.
     */
    public SortTask<T>[] quitAndDrain() {
        quit = true;
        interrupt();
        return (SortTask<T>[]) taskQueue.toArray(new SortTask[taskQueue.size()]);
    }

    public boolean offer(SortTask<T> e) {
        boolean success = false;
        // Once quit is set, offers are refused and return false.
        if (!quit) {
            success = taskQueue.offer(e);
        }
        Logger2.info("SortTaskDispatcher", "offer new Task" + " ,success = " + success + ",isOutTaskRunning = " + taskRunning + ",isQuit = " + quit + ",Queue size = " + taskQueue.size() + ", task = " + e);
        return success;
    }

    @Override
    public void run() {

        while (!quit) {

            if(sequential){

                // wait until the previous task has finished
                while (taskRunning){
                    if(quit){
                        Logger2.info("SortTaskDispatcher", "while(isOutTaskRunning):true,mQuit:true, SortTaskDispatcher is dead !");
                        return;
                    }
                }
            }

            SortTask<T> task = null;
            try {
                // Blocks until a task arrives; an interrupt without quit leaves task null and the
                // loop tries again.
                task = taskQueue.take();
                Logger2.info("SortTaskDispatcher", "Take Task" + ",Queue size = " + taskQueue.size() + ",task = " + task);
            } catch (InterruptedException e) {
                Logger2.info("SortTaskDispatcher", "InterruptedException,mQuit = " + quit);
                if(quit){

                    Logger2.info("SortTaskDispatcher", "InterruptedException ,mQuit:true, SortTaskDispatcher is dead !");
                    return;
                }
            }

            if(task != null){
                // Set before posting so the sequential wait holds back the next task until this
                // one is marked finished.
                taskRunning = true;
                handler.post(new TaskRunnable(this,task));
            }
        }

        Logger2.info("SortTaskDispatcher", "run() complete,mQuit = " + quit + ", SortTaskDispatcher is dead !");
    }
}
