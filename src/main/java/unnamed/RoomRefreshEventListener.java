/*
 * Event listener that asks the room fragment to refresh its unread badge on any event, without
 * reading the event name or data.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomRefreshEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomRefreshEventListener(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        RoomMainFragment.callRefreshUnreadBadge(fragment);
    }
}
