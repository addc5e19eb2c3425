/*
 * On click, asks the room to show an exit confirmation tied to the given settings panel, with a
 * handler that closes the room.
 */
package unnamed;

import android.view.View;

class RoomExitConfirmClickListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;

    RoomExitConfirmClickListener(RoomActivity room, SettingsPanel seatView) {
        this.room = room;
        this.seat = seatView;
    }

    @Override
    public void onClick(View v) {
        room.showConfirmFromMenu(seat, "你确定要退出房间吗？", new RoomExitCancelClickListener(this));
    }
}
