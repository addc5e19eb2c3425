/*
 * Drives a game's download button from the status code stored on the bar. Each click reads that
 * status, logs analytics events that depend on the hosting screen, acts on the game, and often
 * writes a new status back. Statuses 2 and 3 toggle into each other, with 3 restarting the
 * download and 2 handing the game id to WebBridge.dispatchUrl. Status 1 starts the first download,
 * 4 opens the installed game, 5 installs the saved APK, and 6 resets to 1 and dispatches the id
 * again.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.fragment.OpenGameDialogFragment;
import com.valnetec.coco.ui.DownloadProgressBar;
import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

public class DownloadButtonClickListener implements View.OnClickListener {
    final DownloadProgressBar bar;
    final BaseActivity activity;
    final String gameId;
    final GameInfo game;

    public DownloadButtonClickListener(DownloadProgressBar bar, BaseActivity activity, String gameId, GameInfo game) {
        this.bar = bar;
        this.activity = activity;
        this.gameId = gameId;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Status values outside 1 to 6 fall to default and do nothing.
        switch (DownloadProgressBar.getStatus(bar)) {
            case 1:
                // A host of MainActivity logs 134; otherwise a GameRoomListActivity logs 135, and
                // any other screen logs neither. Event 102 is logged in both download-starting
                // branches regardless of screen.
                if (activity.getHostActivity() instanceof MainActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "134");
                } else if (activity instanceof GameRoomListActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "135");
                }
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "102");
                DownloadProgressBar.startDownload(bar, gameId, game.getmName());
                break;
            case 2:
                bar.setText(bar.getResources().getString(2131034560));
                // Moving to status 3 means the next click on this bar takes the case 3 branch and
                // starts the download again.
                DownloadProgressBar.setStatus(bar, 3);
                ServiceLocator2.getManager(WebBridge.class).dispatchUrl(gameId);
                break;
            case 3:
                if (activity.getHostActivity() instanceof MainActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "134");
                } else if (activity instanceof GameRoomListActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "135");
                }
                bar.setText(bar.getResources().getString(2131034555));
                // Status 2 is set before the download starts, so a following click takes the case
                // 2 branch.
                DownloadProgressBar.setStatus(bar, 2);
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "102");
                DownloadProgressBar.startDownload(bar, gameId, game.getmName());
                break;
            case 4:
                // The installed record is looked up by game id; a null record makes this click do
                // nothing.
                final InstalledGameInfo gameInfo = ServiceLocator2.getManager(RecordStore.class).getRecordStatus(game.getmID());
                if (gameInfo != null) {
                    // With exactly one local game, its package is launched directly. Zero or
                    // several local games open OpenGameDialogFragment instead.
                    if (gameInfo.getLocalGames().size() == 1) {
                        if (activity.getHostActivity() instanceof MainActivity) {
                            Analytics.onEvent(CocoCoreApplication.getAppContext(), "138");
                        } else if (activity instanceof GameRoomListActivity) {
                            Analytics.onEvent(CocoCoreApplication.getAppContext(), "139");
                        }
                        LocalGameInfo localGame = gameInfo.getLocalGames().get(0);
                        AppUtils.launchApp(DownloadProgressBar.getHostContext(bar), localGame.getGamePackage());
                    } else {
                        OpenGameDialogFragment dialog1 = OpenGameDialogFragment.newInstance(game.getmID());
                        dialog1.show(activity.getSupportFragmentManager(), "OpenGameDialogFragment");
                    }
                }
                break;
            case 5:
                bar.setText(bar.getResources().getString(2131034562));
                // The APK path is derived from the game name by ExternalCacheManager, so it must
                // match the name used when the download was saved.
                AppUtils.installApkForResult(DownloadProgressBar.getHostContext(bar), ExternalCacheManager.getApkSavePath(game.getmName()), -1);
                break;
            case 6:
                bar.setText(bar.getResources().getString(2131034556));
                // Resetting to status 1 means the next click takes the first-download branch.
                DownloadProgressBar.setStatus(bar, 1);
                ServiceLocator2.getManager(WebBridge.class).dispatchUrl(gameId);
                break;
            default:
                break;
        }
    }
}
