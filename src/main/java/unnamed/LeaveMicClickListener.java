/*
 * Click listener whose only action is to toggle the activity's fruit machine view through the
 * static helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class LeaveMicClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public LeaveMicClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        VoiceRoomActivity.toggleFruitMachineViewOf(this.activity);
    }
}
