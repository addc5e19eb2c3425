package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's event bus: listeners register for an event type (a string) and every event posted
 * under that type reaches each of them on the main thread, in registration order. A listener
 * unregistered before its delivery runs gets nothing. There is one bus: EventBus.getInstance()
 * and EventManager's bus share the same registrations.
 */
public class EventBus {
    static final String TAG = "EventBus";

    private static EventBus instance;

    static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    static final Map<String, List<EventEntry>> listeners = new HashMap<String, List<EventEntry>>();
    /** Deliveries queued per listener key; a key removed by unregister cancels them. */
    static final Map<String, Integer> dispatchingKeyMap = new ConcurrentHashMap<String, Integer>();
    static Handler handler;

    public EventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
            instance.initialize();
        }
        return instance;
    }

    /**
     * Sets up delivery on the main thread.
     */
    public void initialize() {
        synchronized (EventBus.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
    }

    /**
     * Drops every registration and every queued delivery.
     */
    public void destroy() {
        lock.writeLock().lock();
        try {
            for (List<EventEntry> entries : listeners.values()) {
                for (EventEntry entry : entries) {
                    entry.recycle();
                }
            }
            listeners.clear();
            dispatchingKeyMap.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    String getKey(String eventType, EventListener listener) {
        return eventType + "@" + System.identityHashCode(listener);
    }

    public void register(String type, EventListener listener) {
        register(type, 0, listener);
    }

    /**
     * Adds the listener for the type; registering it twice for one type has no effect.
     */
    public void register(String type, int code, EventListener listener) {
        if (type == null || listener == null) {
            return;
        }
        lock.writeLock().lock();
        try {
            List<EventEntry> entries = listeners.get(type);
            if (entries == null) {
                entries = new ArrayList<EventEntry>();
                listeners.put(type, entries);
            }
            for (EventEntry entry : entries) {
                if (entry.listener == listener) {
                    return;
                }
            }
            entries.add(EventEntry.obtain(code, listener));
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void unregister(String type, EventListener listener) {
        if (type == null || listener == null) {
            return;
        }
        lock.writeLock().lock();
        try {
            List<EventEntry> entries = listeners.get(type);
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    EventEntry entry = entries.get(i);
                    if (entry.listener == listener) {
                        entries.remove(i);
                        entry.recycle();
                    }
                }
                if (entries.isEmpty()) {
                    listeners.remove(type);
                }
            }
            dispatchingKeyMap.remove(getKey(type, listener));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Hands the event to the listeners registered for its type now; each gets it on the main
     * thread.
     */
    public void post(String type, Object data) {
        initialize();
        new EventDistributeTask(this, type, data).run();
    }
}
