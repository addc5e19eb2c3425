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
 * and EventManager's bus share the same registrations, and each bus destroys only its own.
 */
public class EventBus {
    static final String TAG = "EventBus";

    private static EventBus instance;

    static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    static final Map<String, List<EventEntry>> listeners = new HashMap<String, List<EventEntry>>();
    /** Deliveries queued per listener key; a key removed by unregister cancels them. */
    static final Map<String, Integer> dispatchingKeyMap = new ConcurrentHashMap<String, Integer>();
    static Handler handler;
    /** The types and listeners registered through this bus, which destroy() drops. */
    private final List<Object[]> registrations = new ArrayList<Object[]>();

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
     * Drops the registrations made through this bus and their queued deliveries; those made
     * through another bus (EventManager's: the screens') stay.
     */
    public void destroy() {
        lock.writeLock().lock();
        try {
            for (Object[] registration : registrations.toArray(new Object[0][])) {
                unregister((String) registration[0], (EventListener) registration[1]);
            }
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
            registrations.add(new Object[] {type, listener});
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
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i)[0].equals(type) && registrations.get(i)[1] == listener) {
                    registrations.remove(i);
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
