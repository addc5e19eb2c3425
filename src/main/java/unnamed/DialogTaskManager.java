/*
 * Singleton that feeds tasks into a priority dispatcher and routes released tasks to callbacks.
 * Events named in registerEvents arrive through DialogEventListener, are queued by addTask, and
 * return through DialogTaskCallback to the newest callback.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public class DialogTaskManager {
    private static DialogTaskManager instance;
    /**
     * Because this list is static, each event name is registered with EventManager at most once.
     */
    private static ArrayList<String> registeredEvents = new ArrayList(20);
    ArrayList<TaskListener<Object>> callbacks = new ArrayList();
    private EventListener<Object> eventListener = new DialogEventListener(this);
    /**
     * The PriorityBlockingQueue orders tasks by their natural ordering. Here 20 is only its
     * initial capacity, not a limit.
     */
    private TaskDispatcher<Object> taskQueue = new TaskDispatcher(new PriorityBlockingQueue(20), true, new DialogTaskCallback(this));

    private DialogTaskManager() {
        // The dispatcher starts as soon as the singleton is built, before any callback exists.
        this.taskQueue.start();
    }

    public static DialogTaskManager getInstance() {
        if (instance == null) {
            synchronized (DialogTaskManager.class) {
                if (instance == null) {
                    instance = new DialogTaskManager();
                }
            }
        }

        return instance;
    }

    public synchronized void registerEvents(String... events) {
        if (events != null && events.length != 0) {
            for (String event : events) {
                if (!TextUtils.isEmpty(event) && !registeredEvents.contains(event)) {
                    registeredEvents.add(event);
                    EventManager.getInstance().register(event, this.eventListener);
                }
            }
        }

    }

    public boolean addCallback(TaskListener<Object> callback) {
        // A duplicate, judged by equals, is rejected and returns false. Order matters, because
        // only the last callback receives tasks.
        return !this.callbacks.contains(callback) ? this.callbacks.add(callback) : false;
    }

    public boolean removeCallback(TaskListener<Object> callback) {
        return this.callbacks.remove(callback);
    }

    public boolean addTask(SortTask<Object> task) {
        return this.taskQueue.offer(task);
    }

    public void clearTasks() {
        this.taskQueue.scheduleNext();
    }
}
