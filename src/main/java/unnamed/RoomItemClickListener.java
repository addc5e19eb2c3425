/*
 * Opens the tapped voice room when its kind is 1 and otherwise shows a tip string. Taps whose item
 * is null are ignored.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceTeamListPage owner;

    RoomItemClickListener(VoiceTeamListPage voiceTeamListPage) {
        this.owner = voiceTeamListPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The item must be a VoiceRoomInfo, or the cast throws.
        VoiceRoomInfo voiceRoomInfo = (VoiceRoomInfo) adapterView.getItemAtPosition(i);
        if (voiceRoomInfo != null) {
            if (voiceRoomInfo.getKind() == 1) {
                FloatViewManager.getInstance().open(voiceRoomInfo.getRid());
            } else {
                FloatViewManager.getInstance().showTip(owner.context.getString(R.string.game_create_voice_room_title));
            }
        }
    }
}
