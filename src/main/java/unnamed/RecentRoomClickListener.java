/*
 * When a recent-room row is clicked, opens the floating view using the TeamRecord's voice team id
 * rather than a room id.
 */
package unnamed;

import android.view.View;

 class RecentRoomClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;
    final TeamRecord roomInfo;

    RecentRoomClickListener(RoomListAdapter adapter, TeamRecord roomInfo) {
        this.adapter = adapter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View view) {
        FloatViewManager.getInstance().open(roomInfo.getVoiceTeamId());
    }
}
