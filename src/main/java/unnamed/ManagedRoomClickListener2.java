/*
 * Click handler for a managed-room child row. In select mode it packs the room into team JSON and
 * hands it back as the activity result. Otherwise it joins the room by rid.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ManagedRoomClickListener2 implements View.OnClickListener {
	final RoomGroupAdapter adapter;
	final VoiceRoomInfo room;
	final String rid;

	ManagedRoomClickListener2(RoomGroupAdapter adapter, VoiceRoomInfo room, String rid) {
		this.adapter = adapter;
		this.room = room;
		this.rid = rid;
	}

	public void onClick(View v) {
		String nickname;
		if (this.adapter.selectMode) {
			// Owner name resolution: when the room's uid equals the current user's, the current
			// user's nickname is used. Otherwise the stored contact's nickname is used, falling
			// back to the room's own nickname when no contact exists.
			if (this.room.getUid() == ServiceLocator2.getManager(UserManager.class).getCurrentUser().getUid()) {
				nickname = ServiceLocator2.getManager(UserManager.class).getCurrentUser().getNickname();
			} else {
				nickname = this.room.getNickName();
				ContactInfo info = ServiceLocator2.getManager(ContactService.class).getContact(room.getUid());
				if (info != null) {
					nickname = info.getNickname();
				}
			}

			String msg = MessageJson.buildTeamJson(this.rid, this.room.getTitle(), this.room.getHeadImgUrl(), nickname, this.room.getGameName(), this.room.getGameServer(), this.room.getKind(), this.room.getSubKind());
			Intent intent = new Intent();
			intent.putExtra("data", msg);
			// The result carries the JSON under "data" with type 8. The adapter's context must be
			// an Activity, or the two casts below throw ClassCastException.
			intent.putExtra("type", 8);
			((Activity)this.adapter.context).setResult(Activity.RESULT_OK, intent);
			((Activity)this.adapter.context).finish();
		} else {
			// The room's hasPwd flag is passed along with the rid.
			RoomJoinHelper2.joinRoomDefault(this.adapter.context, this.rid, this.room.getHasPwd());
		}
	}
}
