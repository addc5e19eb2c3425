/*
 * On any event, whatever its type or payload, asks the fragment to post a refresh and then to
 * schedule its initial load, in that order.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomResetEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomResetEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        RoomMainFragment.callPostRefresh(this.fragment);
        RoomMainFragment.callScheduleInitialLoad(this.fragment);
    }
}
