package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

/**
 * On an update event, refreshes the fragment's unread badge. The IntResult payload is cast but
 * never read, so only the event's arrival matters.
 */
public class RoomUpdateEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomUpdateEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        handleUpdate(type, (IntResult) data);
    }

    public void handleUpdate(String type, IntResult intResult) {
        RoomMainFragment.callRefreshUnreadBadge(this.fragment);
    }
}
