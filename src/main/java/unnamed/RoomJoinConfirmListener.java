/*
 * Confirm listener for the prompt about leaving the current room. It runs the actual join with the
 * stored room id and password, going straight to doJoinRoom without joinRoom's online checks.
 */
package unnamed;

import android.view.View;

final class RoomJoinConfirmListener implements View.OnClickListener {
    final FloatController activity;
    final String rid;
    final String roomPassword;

    RoomJoinConfirmListener(FloatController activity, String rid, String roomPassword) {
        this.activity = activity;
        this.rid = rid;
        this.roomPassword = roomPassword;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper.doJoinRoom(activity, rid, roomPassword);
    }
}
