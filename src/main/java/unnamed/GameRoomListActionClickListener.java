/*
 * Handles taps on the game room list's action button by branching on the fragment's current
 * download state. A branch may start a download, log analytics event 137, dispatch the game key
 * through the WebBridge service or install the saved APK. Most branches also set a new state and
 * redraw the button with refreshActionButton. States other than 1, 2, 3, 5 and 6 do nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;
import com.valnetec.core.CocoCoreApplication;

public class GameRoomListActionClickListener implements View.OnClickListener {
    final GameRoomListFragment fragment;
    final String gameKey;

    public GameRoomListActionClickListener(GameRoomListFragment fragment, String gameKey) {
        super();
        this.fragment = fragment;
        this.gameKey = gameKey;
    }

    @Override
    public void onClick(View v) {
        switch(GameRoomListFragment.getDownloadState(fragment)) {
            case 1: {
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                // State 1 starts the download with the game's name but neither changes the state
                // nor redraws the button here.
                GameRoomListFragment.downloadGame(fragment, this.gameKey, GameRoomListFragment.getGameInfo(fragment).getmName());
                break;
            }
            case 2: {
                // State 2 moves to 3 before dispatching the key, then redraws the button.
                GameRoomListFragment.setDownloadState(fragment, 3);
                ServiceLocator2.get(WebBridge.class).dispatchUrl(this.gameKey);
                GameRoomListFragment.refreshActionButton(fragment);
                break;
            }
            case 3: {
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                // State 3 moves back to 2 and starts the download again with the same key and
                // name.
                GameRoomListFragment.setDownloadState(fragment, 2);
                GameRoomListFragment.downloadGame(fragment, this.gameKey, GameRoomListFragment.getGameInfo(fragment).getmName());
                GameRoomListFragment.refreshActionButton(fragment);
                break;
            }
            case 5: {
                Analytics.onEvent(CocoCoreApplication.getContext(), "137");
                // The APK path is built from the game name, and installation is requested with
                // request code -1.
                String apkPath = ExternalCacheManager.getApkSavePath(GameRoomListFragment.getGameInfo(fragment).getmName());
                AppUtils.installApkForResult(this.fragment.getActivity(), apkPath, -1);
                break;
            }
            case 6: {
                // State 6 resets to 1, dispatches the key and redraws the button.
                GameRoomListFragment.setDownloadState(fragment, 1);
                ServiceLocator2.get(WebBridge.class).dispatchUrl(this.gameKey);
                GameRoomListFragment.refreshActionButton(fragment);
                break;
            }
        }
    }
}
