/*
 * Forwards the list view's load-more request to the entertainment room list fragment. Each
 * onLoadMore call invokes the fragment's static loadMoreRooms, and the listener keeps no state
 * besides that fragment.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;

public class EntertainmentRoomListLoadMoreCallback implements LoadMoreCallback5 {
    final EntertainmentRoomListFragment fragment;

    public EntertainmentRoomListLoadMoreCallback(EntertainmentRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        EntertainmentRoomListFragment.loadMoreRooms(fragment);
    }
}
