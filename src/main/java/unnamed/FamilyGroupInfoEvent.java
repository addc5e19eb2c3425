package unnamed;

import java.util.Map;

/**
 * A family's group info arrived (FamilyEvent.TYPE_ON_GET_FAMILY_GROUP_INFO): the raw map.
 */
public class FamilyGroupInfoEvent {
    public final int type;
    public final Map data;

    public FamilyGroupInfoEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
