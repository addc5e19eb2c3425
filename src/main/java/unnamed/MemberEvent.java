package unnamed;

import java.util.Map;

/**
 * Payload of the new-group-member event: the group id and the member's fields (mem_id, mem_uid,
 * mem_name).
 */
public class MemberEvent {
    public final int gid;
    public final Map params;

    public MemberEvent(int gid, Map params) {
        this.gid = gid;
        this.params = params;
    }
}
