/*
 * Fans one posted event out to every listener registered for its type. Under the bus's read lock
 * it walks that type's entry list, raises a per-key counter in the bus's dispatchingKeyMap for
 * each listener, and posts one EventDispatchTask per listener to the bus handler. That counter is
 * what EventDispatchTask checks before it calls the listener.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

class EventDistributeTask implements Runnable {

    final EventBus owner;
    final String eventType;
    final Object eventData;

    EventDistributeTask(EventBus owner, String eventType, Object eventData) {
        this.owner = owner;
        this.eventType = eventType;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        // A null or empty type returns here, before the lock is taken.
        if (TextUtils.isEmpty(eventType)) {
            Logger2.debug(EventBus.TAG, "[ unknown event type. stop distributing. ]");
            return;
        }

        // The read lock lets several distributions walk the list at once while excluding any
        // holder of the write lock; finally releases it even after a caught exception.
        owner.lock.readLock().lock();
        try {
            List<EventEntry> entries = owner.listeners.get(eventType);
            if (entries != null) {
                for (EventEntry e : entries) {
                    if (e == null || e.listener == null) {
                        continue;
                    }

                    String key = owner.getKey(eventType, e.listener);

                    // Example: a key already at 2 becomes 3; an absent key starts at 1.
                    int flag;
                    if (owner.dispatchingKeyMap.containsKey(key)) {
                        flag = owner.dispatchingKeyMap.get(key) + 1;
                    } else {
                        flag = 1;
                    }
                    owner.dispatchingKeyMap.put(key, flag);

                    // Delivery happens later on the handler's thread, outside this lock.
                    owner.handler.post(new EventDispatchTask(this, key, e.listener));
                }
            }
        } catch (Exception e) {
            Logger2.error(EventBus.TAG, "distribute run Exception", e);
        } finally {
            owner.lock.readLock().unlock();
        }
    }
}
