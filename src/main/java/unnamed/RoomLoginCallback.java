/*
 * On refresh, asks the main API to clear all items with no result callback, then re-subscribes the
 * hot-room fragment to room updates.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Clears the cached items and re-subscribes to room updates.
 */
public class RoomLoginCallback implements RefreshListener6 {

    final HotRoomFragment fragment;

    public RoomLoginCallback(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(MainApi.class).clearAllItems((ResultCallback3) null);
        HotRoomFragment.subscribeRoomUpdatesFor(fragment);
    }
}
