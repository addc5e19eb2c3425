package unnamed;

import com.valnetec.common.room.RadioRoomListFragment;

/**
 * Pull-to-refresh asks for the first page.
 */
public class RadioRefreshListener implements RefreshListener6 {
    final RadioRoomListFragment fragment;

    public RadioRefreshListener(RadioRoomListFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        RadioRoomListFragment.requestFirstPageOf(fragment);
    }
}
