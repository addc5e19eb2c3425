/*
 * When a managed-room row is clicked, opens the floating room view for the rid of the
 * VoiceRoomInfo captured when RoomListAdapter bound that row.
 */
package unnamed;

import android.view.View;

 class ManagedRoomClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;
    final VoiceRoomInfo roomInfo;

    ManagedRoomClickListener(RoomListAdapter adapter, VoiceRoomInfo roomInfo) {
        this.adapter = adapter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View view) {
        FloatViewManager.getInstance().open(roomInfo.getRid());
    }
}
