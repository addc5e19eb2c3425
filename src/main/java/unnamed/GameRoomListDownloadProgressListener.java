/*
 * Receives download events carrying a URL and updates the game room list's action button while
 * this fragment's own game is downloading. Events for other URLs, or events that arrive before the
 * fragment has game info, are dropped. On a match it reads a percent string and a status number
 * for that URL from the WebBridge service. It then shows the progress text, icon and animation and
 * marks the download state as 2.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListDownloadProgressListener implements EventListener {
    final GameRoomListFragment fragment;

    public GameRoomListDownloadProgressListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // The event data is cast to String, so any other payload type throws ClassCastException
        // here.
        this.updateDownloadProgress(eventName, ((String)data));
    }

    public void updateDownloadProgress(String eventName, String url) {
        // Only react to progress events for this fragment's game download
        if((url != null) && (GameRoomListFragment.getGameInfo(fragment) != null) && (GameRoomListFragment.getGameInfo(fragment).getmDownLoadUrl() != null) && (url.equals(GameRoomListFragment.getGameInfo(fragment).getmDownLoadUrl()))) {
            String percent = ServiceLocator2.get(WebBridge.class).readValue(url);
            int status = ServiceLocator2.get(WebBridge.class).countMatches(url);
            // A status of 0 leaves the UI unchanged. Any other status shows progress; for example,
            // 40 only updates the display, while 100 also calls refreshActionButton.
            if(status != 0) {
                GameRoomListFragment.getActionText(fragment).setText("下载中" + percent + "%");
                GameRoomListFragment.getActionIcon(fragment).setBackgroundResource(R.drawable.game_action_downloading);
                GameRoomListFragment.setDownloadState(fragment, 2);
                GameRoomListFragment.getProgressIcon(fragment).setVisibility(View.VISIBLE);
                GameRoomListFragment.getPauseIcon(fragment).setVisibility(View.GONE);
                GameRoomListFragment.getProgressAnimation(fragment).start();
                if(status == 100) {
                    GameRoomListFragment.refreshActionButton(fragment);
                }
            }
        }

    }
}
