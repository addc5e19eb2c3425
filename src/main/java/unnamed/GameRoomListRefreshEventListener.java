/*
 * Calls the fragment's updateStatusText for every event it receives, ignoring both the event name
 * and its data.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListRefreshEventListener implements EventListener {
    final GameRoomListFragment fragment;

    public GameRoomListRefreshEventListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        GameRoomListFragment.updateStatusText(fragment);
    }
}
