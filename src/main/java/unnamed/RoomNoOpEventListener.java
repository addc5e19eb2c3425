/*
 * Event listener whose onEvent ignores the type and the payload and does nothing.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomNoOpEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomNoOpEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
    }
}
