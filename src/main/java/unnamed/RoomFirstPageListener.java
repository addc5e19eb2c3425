package unnamed;

import com.valnetec.coco.voice.fragment.RadioRoomListFragment;

/**
 * Pull-to-refresh of the first-generation radio room list: asks for the first page.
 */
public class RoomFirstPageListener implements RefreshListener6 {
    final RadioRoomListFragment fragment;

    public RoomFirstPageListener(RadioRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RadioRoomListFragment.requestFirstPageOf(fragment);
    }
}
