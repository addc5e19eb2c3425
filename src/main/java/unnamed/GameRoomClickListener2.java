/*
 * On tap, records analytics event "106" against the application instance, then starts
 * GameRoomListActivity from the adapter's context with the bound game's id.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.core.CocoCoreApplication;

class GameRoomClickListener2 implements View.OnClickListener {

	final GameRoomAdapter2 adapter;
	final InstalledGameInfo room;

	GameRoomClickListener2(GameRoomAdapter2 adapter, InstalledGameInfo info) {
		this.adapter = adapter;
		this.room = info;

	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent(CocoCoreApplication.getInstance(), "106");
		GameRoomListActivity.start(adapter.context, room.getGameId());
	}

}
