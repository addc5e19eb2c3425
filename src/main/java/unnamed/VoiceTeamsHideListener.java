/*
 * Hides the activity's header on any event it receives, whatever the event name and payload.
 */
package unnamed;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class VoiceTeamsHideListener implements EventListener {

    public VoiceTeamsHideListener(MyVoiceTeamsActivity father) {
        this.activity = father;
    }

    @Override
    public void onEvent(String eventName, Object payload) {
        MyVoiceTeamsActivity.setHeaderShown(this.activity, false);
    }

    final MyVoiceTeamsActivity activity;
}
