/*
 * Redraws the room management fragment through RoomManageFragment.refreshViews on every event it
 * receives, whatever the event name or arguments.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

public class RoomRefreshListener4 implements EventListener {
    final RoomManageFragment fragment;

    public RoomRefreshListener4(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object args) {
        RoomManageFragment.refreshViews(fragment);
    }
}
