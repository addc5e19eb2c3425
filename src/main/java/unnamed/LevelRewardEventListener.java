package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The count of unclaimed level rewards changed: redraws the level badge from the welfare service.
 */
public class LevelRewardEventListener implements EventListener {
    final WelfareActivity activity;

    public LevelRewardEventListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.updateLevelCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterTotal());
    }
}
