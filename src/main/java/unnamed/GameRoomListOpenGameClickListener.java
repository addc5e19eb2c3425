/*
 * Opens a locally installed game from the game room list. It looks up the install record by the
 * fragment's game ID. With exactly one local game it logs analytics event 141 and launches that
 * game's package; otherwise it shows OpenGameDialogFragment for the same ID. Without a record the
 * tap does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.OpenGameDialogFragment;
import com.valnetec.coco.voice.fragment.GameRoomListFragment;
import com.valnetec.core.CocoCoreApplication;

public class GameRoomListOpenGameClickListener implements View.OnClickListener {
    final GameRoomListFragment fragment;

    public GameRoomListOpenGameClickListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InstalledGameInfo gameInfo = ServiceLocator2.get(RecordStore.class).getRecordStatus(GameRoomListFragment.getGameInfo(fragment).getmID());
        if(gameInfo != null) {
            if(gameInfo.getLocalGames().size() == 1) {
                Analytics.onEvent(CocoCoreApplication.getContext(), "141");
                LocalGameInfo localGameInfo = gameInfo.getLocalGames().get(0);
                AppUtils.launchApp(this.fragment.getActivity(), localGameInfo.getGamePackage());
            }
            else {
                // This branch is reached with zero local games as well as with two or more.
                OpenGameDialogFragment.newInstance(GameRoomListFragment.getGameInfo(fragment).getmID())
                                .show(this.fragment.getActivity().getSupportFragmentManager(), "OpenGameDialogFragment");
            }
        }
    }
}
