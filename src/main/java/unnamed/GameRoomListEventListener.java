/*
 * Calls the fragment's refreshGameList for every event it receives, ignoring both the event name
 * and its data.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListEventListener implements EventListener {
    final GameRoomListFragment fragment;

    public GameRoomListEventListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        GameRoomListFragment.refreshGameList(fragment);
    }
}
