/*
 * Refreshes the voice team bar on status-updated events. Each constructor sets one of the two
 * fields and nulls the other. onEvent goes through BaseActivity.refreshVoiceTeamBar when an
 * activity was given, and otherwise through the fragment's refreshTeamBar.
 */
package unnamed;

import com.valnetec.coco.activity.BaseActivity;

public class StatusUpdateListener implements EventListener {

    final VoiceTeamBarFragment fragment;
    final BaseActivity activity;

    StatusUpdateListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public StatusUpdateListener(BaseActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        if (activity != null) {
            BaseActivity.refreshVoiceTeamBar(activity);
            return;
        }
        fragment.refreshTeamBar();
    }
}
