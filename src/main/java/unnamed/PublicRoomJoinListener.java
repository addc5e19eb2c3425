/*
 * Click handler that joinPublicRoom passes as the confirm action of its leave-current-room dialog;
 * a click joins the captured room with an empty password.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class PublicRoomJoinListener implements View.OnClickListener {
    final Context context;
    final String roomId;

    PublicRoomJoinListener(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.joinRoomInternal(context, roomId, "");
    }
}
