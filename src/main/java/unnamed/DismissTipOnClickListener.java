package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

/**
 * Hides the announcement banner when it is tapped.
 */
public class DismissTipOnClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public DismissTipOnClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the banner also stops taking up layout space.
        this.activity.announcementView.setVisibility(View.GONE);
    }
}
