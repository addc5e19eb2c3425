/*
 * Click handler that closes the VoiceTeamMessageActivity it was built with by calling finish() on
 * every click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VoiceTeamMessageActivity;

public class VoiceTeamBackClickListener implements View.OnClickListener {
    final /* synthetic */ VoiceTeamMessageActivity activity;

    public VoiceTeamBackClickListener(VoiceTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
