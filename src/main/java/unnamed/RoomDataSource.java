package unnamed;

/**
 * Read-only room data: the current user id, the connection state, resource strings and lookup of a
 * member's role.
 */
public interface RoomDataSource extends LifecycleAware {

    int getUserId();

    boolean isConnected();

    String getResourceString(int id, String defaultValue);

    RoleConfig findMember(String userId);
}
