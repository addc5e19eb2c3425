package unnamed;

import com.valnetec.common.room.RadioRoomListFragment;

/**
 * Pull-to-refresh of the radio room list (plug-in build): asks for the first page again.
 */
public class RadioListRefreshListener implements RefreshListener6 {
    final RadioRoomListFragment fragment;

    public RadioListRefreshListener(RadioRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RadioRoomListFragment.requestFirstPageOf(fragment);
    }
}
