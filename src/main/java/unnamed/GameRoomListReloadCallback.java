/*
 * Forwards each load-more request from the list view to the game room list fragment's static
 * loadMoreRooms.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListReloadCallback implements LoadMoreCallback5 {
    final GameRoomListFragment fragment;

    public GameRoomListReloadCallback(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        GameRoomListFragment.loadMoreRooms(fragment);
    }
}
