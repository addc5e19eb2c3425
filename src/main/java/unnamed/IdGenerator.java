package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request ids for RPC and upload requests: positive, increasing, unique within the process.
 */
public final class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(0);

    private IdGenerator() {
    }

    public static int next() {
        int id = counter.incrementAndGet();
        if (id <= 0) {
            counter.compareAndSet(id, 1);
            id = counter.incrementAndGet();
        }
        return id;
    }

    public static int nextId() {
        return next();
    }
}
