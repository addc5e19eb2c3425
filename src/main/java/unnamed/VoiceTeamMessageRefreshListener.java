/*
 * Forwards each refresh request to the onRefresh method of the LifecycleCallback service obtained
 * from ServiceLocator2.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VoiceTeamMessageActivity;

public class VoiceTeamMessageRefreshListener implements LoadPreChatListener {
    final /* synthetic */ VoiceTeamMessageActivity activity;

    public VoiceTeamMessageRefreshListener(VoiceTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.getService(LifecycleCallback.class).onRefresh();
    }
}
