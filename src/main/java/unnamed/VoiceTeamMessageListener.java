package unnamed;

import com.valnetec.coco.activity.BaseActivity;

/**
 * A message of the user's voice team came in while another screen is in front: the voice-team bar
 * is brought up to date.
 */
public class VoiceTeamMessageListener implements EventListener {
    final BaseActivity activity;

    public VoiceTeamMessageListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        BaseActivity.refreshVoiceTeamBar(activity);
    }
}
