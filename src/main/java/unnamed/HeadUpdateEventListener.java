/*
 * Asks the head fragment to update its header info whenever its event fires, ignoring the event
 * name and payload.
 */
package unnamed;

import com.valnetec.common.room.RoomHeadBaseFragment;

public class HeadUpdateEventListener implements EventListener {
    final RoomHeadBaseFragment fragment;

    public HeadUpdateEventListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String e, Object data) {
        fragment.updateHeaderInfo();
    }
}
