/*
 * Pairs an integer code with a listener and reuses instances through one shared synchronized pool
 * holding up to 50 entries.
 */
package unnamed;

import android.support.v4.util.Pools;

public class EventEntry {
    private static final Pools.Pool<EventEntry> pool = new Pools.SynchronizedPool<>(50);

    public int code = 0;
    public EventListener listener = null;

    public static EventEntry obtain() {
        EventEntry p = pool.acquire();
        // An empty pool yields a new object.
        return (p == null) ? new EventEntry() : p;
    }

    public static EventEntry obtain(int code,EventListener listener) {
        EventEntry p = obtain();

        p.listener = listener;
        p.code = code;

        return p;
    }

    /**
     * Both fields are cleared before release so a pooled entry keeps no listener; the caller must
     * not use the entry afterwards.
     */
    public void recycle(){
        code = 0;
        listener = null;

        pool.release(this);
    }
}
