package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

/**
 * Event listener that refreshes the unread badge on any update. It ignores the event name and the
 * IntResult.
 */
public class RoomUpdateEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomUpdateEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String str, Object obj) {
        handleUpdate(str, (IntResult) obj);
    }

    public void handleUpdate(String str, IntResult intResult) {
        RoomMainFragment.callRefreshUnreadBadge(this.fragment);
    }
}
