/*
 * Click handler that asks the game-room head fragment to show its room menu.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomGameHeadFragment;

public class RoomGameRefreshClickListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public RoomGameRefreshClickListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.showRoomMenu();
    }
}
