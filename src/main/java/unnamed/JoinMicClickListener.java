/*
 * Click listener whose only action is to have the activity refresh its boss status through the
 * static helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class JoinMicClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public JoinMicClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        VoiceRoomActivity.refreshBossStatusOf(this.activity);
    }
}
