package unnamed;

import com.valnetec.coco.activity.BaseKickActivity;

/**
 * A newer version of the app became known: the screen offers it when the update is forced.
 */
public class NewVersionListener implements EventListener {
    final BaseKickActivity activity;

    public NewVersionListener(BaseKickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        BaseKickActivity.doCheckForceUpdate(activity);
    }
}
