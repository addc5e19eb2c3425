/*
 * Event callback that opens the voice team creation flow from the hot-room fragment; the
 * IndexedValue payload is cast but not read.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Opens voice team creation on event.
 */
public class RoomRefreshListener2 implements EventCallback {

    final HotRoomFragment fragment;

    public RoomRefreshListener2(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onRoomRefresh(type, (IndexedValue) data);
    }

    public void onRoomRefresh(String type, IndexedValue room) {
        HotRoomFragment.openCreateVoiceTeamFor(fragment);
    }
}
