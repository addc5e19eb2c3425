/*
 * Receives a List of Integer ids; MainApi adds and removes these listeners.
 */
package unnamed;

import java.util.List;

public interface IdListCallback {
    void accept(List<Integer> ids);
}
