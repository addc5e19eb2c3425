/*
 * Click handler for a recently joined room row, built from a TeamRecord rather than a
 * VoiceRoomInfo. In select mode it returns team JSON as the activity result; otherwise it joins
 * the room.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RecentRoomClickListener2 implements View.OnClickListener {
	final RoomGroupAdapter adapter;
	final String rid;
	final TeamRecord room;

	RecentRoomClickListener2(RoomGroupAdapter adapter, String rid, TeamRecord room) {
		this.adapter = adapter;
		this.rid = rid;
		this.room = room;
	}

	public void onClick(View v) {
		if (this.adapter.selectMode) {
			// Unlike the other row handlers, the name and avatar come straight from the record's
			// team-leader fields, with no user or contact lookup.
			String json = MessageJson.buildTeamJson(rid, this.room.getTitleName(), this.room.getTeamLeaderImgUrl(), this.room.getTeamLeaderNickname(), this.room.getGameName(), this.room.getGameServer(), this.room.getKind(), this.room.getSubKind());
			Intent intent = new Intent();
			intent.putExtra("data", json);
			intent.putExtra("type", 8);
			((Activity)this.adapter.context).setResult(Activity.RESULT_OK, intent);
			((Activity)this.adapter.context).finish();
		} else {
			RoomJoinHelper2.joinRoomDefault(this.adapter.context, this.rid, room.getHasPwd());
		}
	}
}
