/*
 * Opens an installed game on click. It looks up the installed record for the game's id through
 * RecordStore. With exactly one local game, it logs a screen-dependent analytics event and
 * launches that package; with zero or several, it shows OpenGameDialogFragment. This matches the
 * status-4 branch of DownloadButtonClickListener, as a standalone listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.fragment.OpenGameDialogFragment;
import com.valnetec.coco.ui.DownloadProgressBar;
import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

public class GameOpenClickListener implements View.OnClickListener {
    final DownloadProgressBar bar;
    final GameInfo game;
    final BaseActivity activity;

    public GameOpenClickListener(DownloadProgressBar bar, GameInfo game, BaseActivity activity) {
        this.bar = bar;
        this.game = game;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final InstalledGameInfo installedGameInfo = ServiceLocator2.getManager(RecordStore.class).getRecordStatus(game.getmID());
        // Without an installed record, the click does nothing.
        if (installedGameInfo != null) {
            if (installedGameInfo.getLocalGames().size() == 1) {
                // Event 138 is logged when the host is MainActivity, 139 for GameRoomListActivity,
                // and none for other screens.
                if (activity.getHostActivity() instanceof MainActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "138");
                } else if (activity instanceof GameRoomListActivity) {
                    Analytics.onEvent(CocoCoreApplication.getAppContext(), "139");
                }
                LocalGameInfo gameInfo = installedGameInfo.getLocalGames().get(0);
                AppUtils.launchApp(DownloadProgressBar.getHostContext(bar), gameInfo.getGamePackage());
            } else {
                OpenGameDialogFragment dialog = OpenGameDialogFragment.newInstance(game.getmID());
                dialog.show(activity.getSupportFragmentManager(), "OpenGameDialogFragment");
            }
        }
    }
}
