package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

/**
 * Updates the fragment's status text on each event it is registered for; the event name and
 * payload are not used.
 */
public class GameRoomListRefreshEventListener implements EventListener {
    final GameRoomListFragment fragment;

    public GameRoomListRefreshEventListener(GameRoomListFragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onEvent(String arg3, Object arg4) {
        GameRoomListFragment.updateStatusText(fragment);
    }
}
