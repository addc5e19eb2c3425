package unnamed;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * The user's level changed (AccountEvent.TYPE_ON_UPDATE_LEVEL): new medals may have opened, so the
 * medal list is loaded again.
 */
public class ShowcaseLevelListener implements EventListener {
    final MedalShowcaseActivity activity;

    public ShowcaseLevelListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        MedalShowcaseActivity.loadDataOf(activity, null);
    }
}
