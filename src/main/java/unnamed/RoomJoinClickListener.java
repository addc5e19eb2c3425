/*
 * Click listener that holds one room's id and password flag, captured when the card is bound. On
 * each click it passes them, with its context, to RoomJoinHelper2.joinRoomDefault.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class RoomJoinClickListener implements View.OnClickListener {
    final Context context;
    final int hasPwd;
    final String roomId;

    RoomJoinClickListener(Context context, String roomId, int hasPwd) {
        this.context = context;
        this.roomId = roomId;
        this.hasPwd = hasPwd;
    }

    @Override
    public void onClick(View view) {
        RoomJoinHelper2.joinRoomDefault(this.context, this.roomId, this.hasPwd);
    }
}
