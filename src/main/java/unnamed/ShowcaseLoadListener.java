package unnamed;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * Reloads the showcase's medal state (the count of medals that can be activated).
 */
public class ShowcaseLoadListener implements DataLoadListener {
    final MedalShowcaseActivity activity;

    public ShowcaseLoadListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        MedalShowcaseActivity.refreshDataOf(activity);
    }
}
