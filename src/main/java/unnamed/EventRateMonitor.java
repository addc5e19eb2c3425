/*
 * Counts events and reports whether any arrived since the previous check, recomputing that answer
 * at most once per second. Between recomputations, hasChanged returns the cached value.
 */
package unnamed;

class EventRateMonitor {
    private long lastCheckTime;
    final EventSource owner;
    private long lastCount;
    private volatile long eventCount;
    private boolean changed;

    EventRateMonitor(EventSource owner) {
        this.owner = owner;
        this.eventCount = 0L;
        this.lastCount = 0L;
        this.lastCheckTime = 0L;
        this.changed = false;
    }

    public void reset() {
        this.lastCheckTime = 0L;
        this.lastCount = 0L;
        this.eventCount = 0L;
        this.changed = false;
    }

    public void increment() {
        ++this.eventCount;
    }

    public boolean hasChanged() {
        long now = System.currentTimeMillis();
        // The first call always recomputes because lastCheckTime starts at 0. For example, count 7
        // against lastCount 5 gives true; a check a second later with no new events gives false.
        if(now - this.lastCheckTime >= 1000L) {
            this.lastCheckTime = now;
            this.changed = this.eventCount > this.lastCount;
            this.lastCount = this.eventCount;
        }

        return this.changed;
    }
}
