/*
 * When an own-room row is clicked, opens the floating room view for the rid of the VoiceRoomInfo
 * captured at bind time.
 */
package unnamed;

import android.view.View;

 class OwnRoomClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;
    final VoiceRoomInfo roomInfo;

    OwnRoomClickListener(RoomListAdapter adapter, VoiceRoomInfo roomInfo) {
        this.adapter = adapter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View view) {
        FloatViewManager.getInstance().open(roomInfo.getRid());
    }
}
