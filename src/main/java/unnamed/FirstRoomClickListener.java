/*
 * Click handler for the left cell of a room row; it joins the room with the id and password flag
 * captured when the row was bound.
 */
package unnamed;

import android.view.View;

class FirstRoomClickListener implements View.OnClickListener {
    final RoomListAdapter4 adapter;
    final String rid;
    final int hasPwd;

    FirstRoomClickListener(RoomListAdapter4 adapterVar, String roomId, int hasPassword) {
        adapter = adapterVar;
        rid = roomId;
        hasPwd = hasPassword;
    }

    @Override
    public void onClick(View view) {
        RoomJoinHelper2.joinRoomDefault(adapter.context, rid, hasPwd);
    }
}
