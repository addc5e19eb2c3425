/*
 * Click handler that joinRoomWithOptions passes as its confirm action; a click joins the captured
 * room with an empty password and forwards the stored mode as the code.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class RoomJoinClickListener2 implements View.OnClickListener {
    final Context context;
    final String roomId;
    final int mode;

    RoomJoinClickListener2(Context context, String roomId, int mode) {
        this.context = context;
        this.roomId = roomId;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.joinRoomWithPassword(context, roomId, "", mode);
    }
}
