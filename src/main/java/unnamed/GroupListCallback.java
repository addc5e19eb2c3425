/*
 * Rebuilds the group list from a server response holding data.groups_info and data.member_info.
 * Member entries are first collected into a map from group_uid to mem_status. Each group is then
 * looked up or created in the owner's cache, filled from its JSON, given that status as my role
 * when one exists, saved to the database and added to a fresh list. The owner's list is replaced
 * and a finish event is posted only after every group has been processed.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback extends ResponseCallback {

    final GroupManager owner;

    GroupListCallback(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onResponse(BaseWxRequest origin,int errCode,String errMsg, Object res)
    {
        if(errCode == 0) {
            JSONObject json = (JSONObject)res;

            ServiceLocator2.get(UserManager.class).getUserInfo();
            List<GroupInfo> list = new ArrayList();
            JSONObject dataJson = JsonUtils.getJSONObject(json, "data");
            JSONArray groupsArr = JsonUtils.getJSONArray(dataJson, "groups_info");
            JSONArray memArr = JsonUtils.getJSONArray(dataJson, "member_info");

            try {
                // group uid -> member status of the current user
                Map<Integer, Integer> roleMap = new ArrayMap<>();
                if(memArr != null) {
                    for( int i = 0; i < memArr.length(); i++) {
                        JSONObject item = memArr.getJSONObject(i);

                        int group_uid = JsonUtils.getInt(item,"group_uid",-1);
                        int mem_status = JsonUtils.getInt(item,"mem_status",0);
                        // A duplicate group_uid keeps the status of the last entry. An entry
                        // without group_uid is stored under -1, and a missing status defaults to
                        // 0.
                        roleMap.put(group_uid, mem_status);
                    }
                }
                // A missing groups array yields an empty list.
                for(int i = 0; groupsArr != null && i < groupsArr.length(); i++) {
                    JSONObject item = groupsArr.getJSONObject(i);
                    // Reads the member entry at the same index; a shorter or missing member array
                    // is tolerated.
                    if(memArr != null) memArr.optJSONObject(i);
                    int group_uid = JsonUtils.getInt(item,"group_uid",-1);
                    GroupInfo groupInfo = owner.getGroupItem(group_uid);
                    // New groups are put in groupsById and given relationship type 100. An
                    // existing group keeps its current type, so fetching again does not reset it.
                    if(groupInfo == null) {
                        groupInfo = new GroupInfo();
                        owner.groupsById.put(group_uid, groupInfo);
                        groupInfo.setRelationshipType(100);
                    }
                    // Read before fillGroupFromJson, so the log shows the version held locally
                    // rather than any value the fill writes.
                    int oldGroupVer = groupInfo.getMemListVersion();
                    Logger2.info(owner.tag, String.format("该群成员本地的版本：%d", oldGroupVer));

                    owner.fillGroupFromJson(groupInfo, item);

                    // A group with no member status entry keeps the role it had.
                    if(roleMap.containsKey(group_uid)) groupInfo.setMyRole(roleMap.get(group_uid));

                    Logger2.info(owner.tag, String.format("获取群列表的群实体:%s", groupInfo.toString()));
                    list.add(groupInfo);
                    owner.saveGroupToDb(groupInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error keeps the old list, as a failed request does.
                return;
            }


            // The list passed here holds only the groups from this response, in response order.
            owner.replaceGroupList(list);
            DataEvent event = new DataEvent<>();
            EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FINISH_GET_GROUP_LIST", event);
        } else {
            // On failure, neither the cache nor the list is touched.
            Logger2.e(owner.tag, "获取服务器群列表失败，原因", errMsg);
        }

    }

}
