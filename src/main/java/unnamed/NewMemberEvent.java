package unnamed;

import org.json.JSONObject;

/**
 * Payload of GroupEvent.TYPE_ON_NEW_MEMBER_JOIN: the group (groupUid) and the joining member's
 * data (mem_uid, mem_name...).
 */
public class NewMemberEvent extends InvitedAgreeEvent {
    public NewMemberEvent(int groupUid, JSONObject data) {
        super(0, groupUid, data);
    }
}
