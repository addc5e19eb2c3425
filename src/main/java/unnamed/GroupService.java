package unnamed;

import java.util.ArrayList;

/**
 * The anchors' fans groups as the first-generation room and red bag screens use them: the group
 * of an id, the anchor's fans group, joining it, and the groups of some anchors.
 */
public interface GroupService {
    GroupInfo getGroupInfo(int groupId);

    /**
     * The status of the anchor's fans group for the user: -1 or 2 may ask to join, 1 is already
     * in, 3 takes no one.
     */
    void queryFansGroup(int anchorUid, ResultCallback3 callback);

    void applyJoin(int anchorUid, int uid, String message, int sourceType, int sourceId, String sourceName, Object extra, ResultCallback3 callback);

    void loadGroupsByUids(ArrayList<Integer> uids, ResultCallback3 callback);
}
