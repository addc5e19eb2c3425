/*
 * One request whose callback gets a List of LocalAddressContact.
 */
package unnamed;

import java.util.List;

public interface ListRequest extends BaseCallback {
    void fetchRequestList(ResultCallback3<List<LocalAddressContact>> callback);
}
