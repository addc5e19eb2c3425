/*
 * Holds the left and right cell views of one two-room row for RoomListAdapter4.
 */
package unnamed;

import android.view.View;

/**
 * 列表ViewHolder
 *
 */
class RoomViewHolder4 {
    View firstRoom;
    View secondRoom;
    final RoomListAdapter4 adapter;

    RoomViewHolder4(RoomListAdapter4 adapterVar) {
        adapter = adapterVar;
    }
}
