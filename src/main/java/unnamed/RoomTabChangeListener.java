/*
 * Sets the hot-room fragment's badge state from an Integer event payload, passing an empty key.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Toggles the VT red-dot badge based on the event payload.
 */
public class RoomTabChangeListener implements EventCallback {

    final HotRoomFragment fragment;

    public RoomTabChangeListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onTabChanged(type, (Integer) data);
    }

    public void onTabChanged(String type, Integer state) {
        // A null payload is treated as 0; for example, null gives 0 and 1 gives 1.
        HotRoomFragment.setBadgeVisibleFor(fragment, "",
                state == null ? 0 : state.intValue());
    }
}
