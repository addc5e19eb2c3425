/*
 * PrivilegeItem lookup by id or by name and ids; fetch and revoke by name report through Void
 * callbacks.
 */
package unnamed;

import java.util.List;

public interface PermissionApi extends BaseCallback {
    PrivilegeItem getPermission(int id);
    PrivilegeItem getPermissionsFor(String name, List<Integer> ids);
    void fetchPermission(String name, ResultCallback3<Void> callback);
    void revokePermission(String name, ResultCallback3<Void> callback);
}
