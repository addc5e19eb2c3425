package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

/**
 * Rebuilds the game room list whenever the subscribed event fires; the event name and payload are
 * ignored.
 */
public class GameRoomListEventListener implements EventListener {
    final GameRoomListFragment fragment;

    public GameRoomListEventListener(GameRoomListFragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onEvent(String arg4, Object arg5) {
        GameRoomListFragment.refreshGameList(fragment);
    }
}
