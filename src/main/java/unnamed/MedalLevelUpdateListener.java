package unnamed;

import com.valnetec.coco.activity.MedalShowcaseActivity;

/** The user's level changed: new medals may have opened, so the coco showcase reloads its medals. */
public class MedalLevelUpdateListener implements EventListener {
    final MedalShowcaseActivity activity;

    public MedalLevelUpdateListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        MedalShowcaseActivity.fetchMedalsOf(activity, null);
    }
}
