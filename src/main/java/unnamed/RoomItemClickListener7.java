/*
 * Click handler for a RoomListAdapter2 row. It joins the bound room by its rid and password flag.
 * The adapter's activity must be a BaseActivity for the cast to succeed.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

class RoomItemClickListener7 implements View.OnClickListener
{
	final RoomListAdapter2 adapter;
	final VoiceRoomInfo room;

	RoomItemClickListener7(RoomListAdapter2 adapter, VoiceRoomInfo room)
	{
		this.adapter = adapter;
		this.room = room;
	}

	public void onClick(View v)
	{
		RoomJoinHelper2.joinRoomDefault((BaseActivity)this.adapter.activity, this.room.getRid(), this.room.getHasPwd());
	}
}
