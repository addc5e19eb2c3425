package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The group manager's API: GroupApi's calls plus joining, recent members and the group avatar.
 * GroupManager implements it, so ServiceLocator2 hands GroupManager out for GroupMemberDao and
 * GroupApi. The default methods are the callers' other names for GroupApi's calls.
 */
public interface GroupMemberDao extends GroupApi {

    /**
     * Asks to join group guid as uid; the source fields say where the request came from.
     */
    void applyJoin(int uid, int guid, String message, int sourceType, int sourceId, String sourceName,
                   ResultCallback3<Map> callback);

    /**
     * Up to count members of the group, the latest to join first.
     */
    List getRecentMembers(int guid, int count);

    void uploadAvatar(String avatarPath, ResultCallback3<String> callback);

    default GroupInfo getGroup(int groupId) {
        return getGroupItem(groupId);
    }

    default GroupInfo getGroupInfo(int groupId) {
        return getGroupItem(groupId);
    }

    default GroupInfo parseGroupInfo(Map data) {
        return parseGroup(data);
    }
}
