/*
 * Parses a group message event whose content is JSON holding an arg object. It dispatches on
 * arg.event to the owner's member handlers, then records the carried mem_list_version on the
 * cached group. Missing group_uid, version or event fields default to -1 through JsonUtils.getInt.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class GroupEventListener implements EventListener {

    final GroupManager owner;


    GroupEventListener(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public void onEvent(String event, Object eventObj) {
        handleGroupEvent(event, (MessageEvent) eventObj);
    }

    public void handleGroupEvent(String event, MessageEvent messageEvent) {

        try {
            JSONObject jsonObject = new JSONObject(messageEvent.data.getContent());
            JSONObject eventlart = JsonUtils.getJSONObject(jsonObject, "arg");
            int group_uid = JsonUtils.getInt(eventlart, "group_uid", -1);
            int mem_list_version = JsonUtils.getInt(eventlart, "mem_list_version", -1);
            int event_type = JsonUtils.getInt(eventlart, "event", -1);
            JSONObject data = JsonUtils.getJSONObject(eventlart, "data");

            // Codes 1 to 4 pass the inner data object, while code 7 passes the whole message data
            // instead. Any other code, including 5 and 6, only logs.
            switch (event_type){
                case 1:
                    owner.onMemberJoined(group_uid,data);
                    break;
                case 2:
                    owner.onMemberQuit(group_uid, data);
                    break;
                case 3:
                    owner.onMemberCardChanged(group_uid, data);
                    break;
                case 4:
                    owner.onMemberKicked(group_uid, data);
                    break;
                case 7:
                    owner.onMemberRoleChanged(group_uid, messageEvent.data);
                    break;

                default:
                    Logger2.d(owner.tag, "Unknown group event");
            }

            // The version is written after dispatch, even for unknown event codes, and only when
            // the group is already cached. A missing version stores -1.
            GroupInfo groupInfo = owner.getGroupItem(group_uid);
            if(groupInfo!=null) {
                groupInfo.setMemListVersion(mem_list_version);
                owner.setGroup(groupInfo);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
