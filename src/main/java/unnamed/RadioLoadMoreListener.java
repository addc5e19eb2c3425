/*
 * Load-more trigger of the radio room list; each call asks the fragment to request its next page.
 */
package unnamed;

import com.valnetec.common.room.RadioRoomListFragment;

public class RadioLoadMoreListener implements LoadMoreCallback5 {
    final RadioRoomListFragment fragment;

    public RadioLoadMoreListener(RadioRoomListFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadMore() {
        RadioRoomListFragment.requestNextPageOf(fragment);
    }
}
