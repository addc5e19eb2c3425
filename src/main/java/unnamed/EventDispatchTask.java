/*
 * Runs on the bus handler's thread to deliver one event to one listener, but only while the bus's
 * dispatch counter for that type-and-listener key is still above zero.
 */
package unnamed;

class EventDispatchTask implements Runnable {
    final EventDistributeTask parent;
    final String key;
    final EventListener listener;

    EventDispatchTask(EventDistributeTask parent, String key, EventListener listener) {
        this.parent = parent;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        int count = 0;
        if (parent.owner.dispatchingKeyMap.containsKey(key)) {
            count = parent.owner.dispatchingKeyMap.get(key);
        }

        // A missing or non-positive count skips delivery and only logs a warning naming the key.
        if (count > 0) {
            listener.onEvent(parent.eventType, parent.eventData);
        } else {
            Logger2.warn(EventBus.TAG, parent.owner.getKey(parent.eventType, listener) + " is removed from dispatchingKeyMap");
        }
    }

}
