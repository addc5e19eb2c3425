/*
 * On pull-to-refresh, clears the fragment's room parameters to null first and then calls
 * loadRoomList. As a result, loadRoomList runs with no stored room parameters.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListRetryCallback implements RefreshListener6 {
    final GameRoomListFragment fragment;

    public GameRoomListRetryCallback(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        GameRoomListFragment.setRoomParams(fragment, null);
        GameRoomListFragment.loadRoomList(fragment);
    }
}
