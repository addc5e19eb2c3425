/*
 * Passes the tap to RoomGameHeadFragment.showRoomManage, which decides what the management dialog
 * shows.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;

/**
 * Opens the room management dialog.
 */
public class GameHeadSeatListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public GameHeadSeatListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRoomManage();
    }
}
