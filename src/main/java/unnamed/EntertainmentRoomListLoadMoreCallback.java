package unnamed;

import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;

/**
 * Load-more hook that asks the entertainment room list fragment for the next page of rooms.
 */
public class EntertainmentRoomListLoadMoreCallback implements LoadMoreCallback5 {
    final EntertainmentRoomListFragment fragment;

    public EntertainmentRoomListLoadMoreCallback(EntertainmentRoomListFragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onLoadMore() {
        EntertainmentRoomListFragment.loadMoreRooms(fragment);
    }
}
