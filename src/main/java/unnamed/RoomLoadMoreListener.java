package unnamed;

import com.valnetec.coco.voice.fragment.RadioRoomListFragment;

/**
 * Load-more of the first-generation radio room list: asks for the page after the last one.
 */
public class RoomLoadMoreListener implements LoadMoreCallback5 {
    final RadioRoomListFragment fragment;

    public RoomLoadMoreListener(RadioRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        RadioRoomListFragment.requestNextPageOf(fragment);
    }
}
