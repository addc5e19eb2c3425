/*
 * Forwards the list view's pull-to-refresh to the entertainment room list fragment by calling its
 * static refreshRooms on each onRefresh. The fragment reference is the listener's only state.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;

public class EntertainmentRoomListRefreshCallback implements RefreshListener6 {
    final EntertainmentRoomListFragment fragment;

    public EntertainmentRoomListRefreshCallback(EntertainmentRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        EntertainmentRoomListFragment.refreshRooms(fragment);
    }
}
