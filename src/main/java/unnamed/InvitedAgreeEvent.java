package unnamed;

import org.json.JSONObject;

/**
 * An invitee joined a group: the group uid and the member data.
 */
public class InvitedAgreeEvent {
    public final int type;
    public final Integer groupUid;
    public final JSONObject data;

    public InvitedAgreeEvent(int type, Integer groupUid, JSONObject data) {
        this.type = type;
        this.groupUid = groupUid;
        this.data = data;
    }
}
