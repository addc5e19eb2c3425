package unnamed;

import android.view.View;

import com.valnetec.coco.activity.BaseActivity;

/**
 * A tap on the voice-team bar goes back into the team's room.
 */
public class VoiceTeamBarClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public VoiceTeamBarClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.rejoinCurrentRoom(activity);
    }
}
