package unnamed;

import java.util.Set;

/**
 * Payload of GiftEvent.TYPE_ON_GET_UNLOCKED_IDS: the gift ids now unlocked for the user.
 */
public class UnlockedIdsEvent {
    public final int type;
    public final Set<Integer> ids;

    public UnlockedIdsEvent(int type, Set<Integer> ids) {
        this.type = type;
        this.ids = ids;
    }
}
