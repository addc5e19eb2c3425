/*
 * Opens the installed copy of the adapter's current game, either directly or through a chooser
 * dialog.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class OpenGameClickListener implements View.OnClickListener {
    final GameGridAdapter adapter;

    OpenGameClickListener(GameGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // 打开已安装的游戏
        InstalledGameInfo dkgi = ServiceLocator2.getService(RecordStore.class).getRecordStatus(adapter.currentGame.getmID());
        // Without a status record nothing happens. Exactly one local copy launches its package
        // directly; zero or several copies go to a chooser dialog, which requires the adapter's
        // context to be a FragmentActivity.
        if (dkgi != null) {
            if (dkgi.getLocalGames().size() == 1) {
                // 打开一次游戏的统计量
                Analytics.onEvent(CocoCoreApplication.getContext(), "141");
                LocalGameInfo gi = dkgi.getLocalGames().get(0);
                AppUtils.launchApp(adapter.context, gi.getGamePackage());
            } else {
                DifferenceActionModule dl = DifferenceHandler.getHandler(DifferenceActionModule.class);
                dl.showOpenGameDialog(adapter.currentGame.getmID(), ((FragmentActivity) adapter.context).getSupportFragmentManager(), "OpenGameDialogFragment");
            }
        }
    }
}
