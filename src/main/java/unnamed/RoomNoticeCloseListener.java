/*
 * Click handler that dismisses the room-notice fragment it was created with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifyRoomNoticeFragment;

public class RoomNoticeCloseListener implements View.OnClickListener {
    final ModifyRoomNoticeFragment fragment;

    public RoomNoticeCloseListener(ModifyRoomNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
