/*
 * Accepts a ManagedItem and returns a Future that yields a BinaryPayload.
 */
package unnamed;

import java.util.concurrent.Future;

public interface TaskSubmitter {
    public Future<BinaryPayload> submit(ManagedItem task);
}
