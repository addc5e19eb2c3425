/*
 * On a list item click, takes the VoiceRoomInfo at the clicked position from the activity's team
 * list. It passes that room's id and password flag to the activity's static showToast helper.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

public class RoomItemClickListener6 implements AdapterView.OnItemClickListener {
    final /* synthetic */ VTFilterResultActivity activity;

    public RoomItemClickListener6(VTFilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        VoiceRoomInfo voiceRoomInfo = (VoiceRoomInfo) VTFilterResultActivity.getTeams(this.activity).get(i);
        VTFilterResultActivity.showToast(this.activity, voiceRoomInfo.getRid(), voiceRoomInfo.getHasPwd());
    }
}
