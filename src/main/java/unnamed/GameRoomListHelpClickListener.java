/*
 * On a click, asks RoomJoinHelper2 to rejoin the current room using the fragment's activity. The
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListHelpClickListener implements View.OnClickListener {
    final GameRoomListFragment fragment;

    public GameRoomListHelpClickListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.rejoinCurrentRoom(this.fragment.getActivity());
    }
}
