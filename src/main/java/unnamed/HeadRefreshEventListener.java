/*
 * Asks the head fragment to refresh all seats whenever its event fires, ignoring the event name
 * and payload.
 */
package unnamed;

import com.valnetec.common.room.RoomHeadBaseFragment;

public class HeadRefreshEventListener implements EventListener {
    final RoomHeadBaseFragment fragment;

    public HeadRefreshEventListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String e, Object data) {
        fragment.refreshAllSeats();
    }
}
