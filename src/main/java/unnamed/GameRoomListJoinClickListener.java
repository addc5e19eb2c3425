/*
 * On a click, sets the fragment's download state to 6 and passes the game key and extra string to
 * the WebBridge service's evaluateScript. It then redraws the action button so the button reflects
 * the new state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListJoinClickListener implements View.OnClickListener {
    final GameRoomListFragment fragment;
    final String gameKey;
    final String extra;

    public GameRoomListJoinClickListener(GameRoomListFragment fragment, String gameKey, String extra) {
        super();
        this.fragment = fragment;
        this.gameKey = gameKey;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        GameRoomListFragment.setDownloadState(fragment, 6);
        ServiceLocator2.get(WebBridge.class).evaluateScript(this.gameKey, this.extra);
        GameRoomListFragment.refreshActionButton(fragment);
    }
}
