/*
 * Group contract around GroupInfo and GroupMember. Direct reads return raw Lists, an
 * Integer-to-Integer Map or single objects. Fetches take a groupId and type plus paging, names,
 * keys or id lists, and report through ResultCallback3. parseGroup turns a raw Map into a
 * GroupInfo. Many calls take several adjacent ints or Strings, so argument order is checked only
 * by position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface GroupApi extends BaseCallback {
    GroupInfo parseGroup(Map data);

    /**
     * Looks up by groupId, then memberId; both are ints, so swapped arguments still compile.
     */
    GroupMember getGroupPair(int groupId, int memberId);

    List getGroups();

    List getGroupMembers(int groupId);

    /**
     * Takes five ints in a row (groupId, type, from, to, size) before the callback.
     */
    void fetchGroupRange(int groupId, int type, int from, int to, int size, ResultCallback3<List<GroupInfo>> callback);

    void fetchGroupPage(int groupId, int type, int page, int size, ResultCallback3<Map> callback);

    void fetchGroupByName(int groupId, int type, int page, String name, ResultCallback3<Map> callback);

    void fetchGroupMembers(int groupId, int type, ResultCallback3 callback);

    /**
     * key and extra are both Strings, and page and size are both ints; keep their order at call
     * sites.
     */
    void fetchGroupDetailsByKey(int groupId, int type, String key, int page, int size, String extra, ResultCallback3<Map> callback);

    void fetchGroupByType(int groupId, int type, String name, int size, ResultCallback3<GroupInfo> callback);

    void fetchGroupByKey(int groupId, int type, String key, String value, ResultCallback3<GroupInfo> callback);

    /**
     * ids is a raw ArrayList, unlike fetchGroupsByIds, which takes ArrayList<Integer>.
     */
    void fetchGroupByIds(int groupId, int type, ArrayList ids, ResultCallback3<Map> callback);

    /**
     * name and description are adjacent Strings, and level, limit and flags are adjacent ints; a
     * swap inside either group still compiles.
     */
    void fetchGroupByFilter(int groupId, String name, String description, int type, String icon, List<Integer> tags, int level, int limit, int flags, ResultCallback3<GroupInfo> callback);

    void fetchGroupByList(int groupId, List<Integer> ids, int type, String name, ResultCallback3<Map> callback);

    void fetchAllGroups(ResultCallback3<Map> callback);

    void setGroup(GroupInfo group);

    void setGroupOptions(GroupMember member);

    void fetchGroupByTag(String tag, ResultCallback3<Map> callback);

    void fetchGroupsByNames(ArrayList<String> names, ResultCallback3<ArrayList<GroupInfo>> callback);

    void fetchGroupByMap(Map params, ResultCallback3<GroupInfo> callback);

    /**
     * Returns a raw List, not an int.
     */
    List getGroupSize(int groupId);

    List getGroupRange(int groupId, int type);

    void fetchGroupRangeItems(int groupId, int type, ResultCallback3<Map> callback);

    void fetchGroupCount(ResultCallback3<Integer> callback);

    void fetchGroupLabel(String name, ResultCallback3<String> callback);

    void fetchGroupsByIds(ArrayList<Integer> ids, ResultCallback3<ArrayList<GroupInfo>> callback);

    void fetchGroupByProps(Map params, ResultCallback3<Map> callback);

    GroupInfo getGroupItem(int groupId);

    List getGroupSlice(int groupId, int type);

    void fetchGroupSlice(int groupId, int type, ResultCallback3<Map> callback);

    void fetchGroupTotal(ResultCallback3<Integer> callback);

    void fetchGroupByAttributes(Map params, ResultCallback3<Map> callback);

    List getGroupNames(int groupId);

    void fetchGroupNames(int groupId, int type, ResultCallback3<Map> callback);

    boolean isGroupMember(int groupId, int memberId);

    List getGroupKeys(int groupId);

    void removeGroupMember(int groupId, int memberId);

    void fetchGroupMaps(int groupId, int type, ResultCallback3<List<Map>> callback);

    void fetchGroupLayout(int groupId, int memberId, ResultCallback3<GroupMember> callback);

    boolean isGroupVisible(int groupId);

    void deleteGroup(int groupId);

    List getGroupList();

    List getGroupIds();

    List getGroupTypes();

    void clearGroups();

    void refreshGroups();

    void saveGroups();

    void fetchGroupCounts(int groupId, ResultCallback3<Integer> callback);

    /**
     * Integer keys map to Integer values.
     */
    Map<Integer, Integer> getGroupMap();
}
