/*
 * Handles a tap on one game row of the room game popup. It looks the game's ID up in the
 * RecordStore service. If exactly one local copy exists, it launches that package; with any other
 * count it shows an open-game dialog; if there is no record at all, it shows a "not downloaded"
 * toast.
 */
package unnamed;

import android.view.View;

public class GameItemClickListener3 implements View.OnClickListener {
    private GameInfo game;

    final GamePopupMenu menu;

    public GameItemClickListener3(GamePopupMenu menu, GameInfo game) {
        this.menu = menu;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        RecordStore store = ServiceLocator2.getService(RecordStore.class);
        if (store.hasRecord(game.getmID())) {
            InstalledGameInfo installedGameInfo = store.getRecordStatus(game.getmID());
            // A record with no status makes the tap do nothing.
            if (installedGameInfo != null) {
                if (installedGameInfo.getLocalGames().size() == 1) {
                    LocalGameInfo localGame = installedGameInfo.getLocalGames().get(0);
                    AppUtils.launchApp(menu.context, localGame.getGamePackage());
                } else {
                    // On the SDK platform, zero or several local copies also leave the tap without
                    // effect.
                    if (!PlatformUtils.isSdkPlatform()) {
                        DifferenceHandler.getHandler(DifferenceActionModule
                                .class)
                                .showOpenGameDialog(game.getmID(),menu.activity.getSupportFragmentManager(),"OpenGameDialogFragment");
                    }
                }
            }
        } else {
            ToastDialogUtil.showToast("您还没下载游戏");
        }

    }
}
