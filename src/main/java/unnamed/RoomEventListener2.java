/*
 * Event listener that maps the status of a LoginStatusEvent to a state change on the room
 * fragment: loading, idle or hiding the quick entry.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomEventListener2 implements EventListener {
    final RoomMainFragment fragment;

    public RoomEventListener2(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleEvent(event, ((LoginStatusEvent)data));
    }

    public void handleEvent(String event, LoginStatusEvent loginStatusEvent) {
        // Status 1 shows loading, 2 hides the quick entry, and 4, 5 and 6 show idle; 3 and any
        // other value are ignored.
        switch (loginStatusEvent.status.intValue()) {
            case 1:
                RoomMainFragment.callShowLoadingState(fragment);
                break;

            case 6:
            case 5:
            case 4:
                RoomMainFragment.callShowIdleState(fragment);
                break;

            case 2:
                RoomMainFragment.callHideQuickEntry(fragment);
                break;
        }
    }
}
