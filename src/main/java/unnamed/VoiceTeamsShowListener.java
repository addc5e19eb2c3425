/*
 * Shows the activity's header on any event it receives, whatever the event name and payload.
 */
package unnamed;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class VoiceTeamsShowListener implements EventListener {

    public VoiceTeamsShowListener(MyVoiceTeamsActivity father) {
        this.activity = father;
    }

    @Override
    public void onEvent(String eventName, Object payload) {
        MyVoiceTeamsActivity.setHeaderShown(this.activity, true);
    }

    final MyVoiceTeamsActivity activity;
}
