/*
 * Opens GameRoomListActivity from the adapter's activity for the room group captured when its row
 * was bound, passing that group's id.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.GameRoomListActivity;

class GameRoomClickListener implements View.OnClickListener {
    final GameRoomAdapter adapter;
    final VoiceRoomGroup room;

    GameRoomClickListener(GameRoomAdapter gameRoomAdapter, VoiceRoomGroup voiceRoomGroup) {
        this.adapter = gameRoomAdapter;
        this.room = voiceRoomGroup;
    }

    @Override
    public void onClick(View v) {
        GameRoomListActivity.start(adapter.activity , room.getmID());
    }
}
