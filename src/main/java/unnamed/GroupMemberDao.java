package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The group manager's API: GroupApi's calls (fetchGroupDetailsByKey = apply to join, getGroupRange =
 * the first members by role then join time) plus the group avatar upload.
 * GroupManager implements it, so ServiceLocator2 hands GroupManager out for GroupMemberDao and
 * GroupApi. The default methods are the callers' other names for GroupApi's calls.
 */
public interface GroupMemberDao extends GroupApi {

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

    /** The group create screen's name for uploading the new group's avatar. */
    @Override
    default void fetchGroupLabel(String avatarPath, ResultCallback3<String> callback) {
        uploadAvatar(avatarPath, callback);
    }
}
