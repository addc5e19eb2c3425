package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Closes the room's tip bar.
 */
public class ShowTipClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public ShowTipClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkShowVoiceTeamBar();
    }
}
