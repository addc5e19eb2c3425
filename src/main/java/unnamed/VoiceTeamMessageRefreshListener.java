package unnamed;

import com.valnetec.coco.voice.activity.VoiceTeamMessageActivity;

public class VoiceTeamMessageRefreshListener implements LoadHistoryListener {
    final /* synthetic */ VoiceTeamMessageActivity activity;

    public VoiceTeamMessageRefreshListener(VoiceTeamMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading older history is handed to the registered LifecycleCallback's onRefresh, and the
     * result comes back through the message list listener.
     */
    @Override
    public void onLoadHistory() {
        ServiceLocator2.getService(LifecycleCallback.class).onRefresh();
    }
}
