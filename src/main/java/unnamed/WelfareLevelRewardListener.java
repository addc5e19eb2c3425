package unnamed;

import com.valnetec.coco.welfare.WelfareActivity;

/** The count of unclaimed level rewards changed: redraws the coco grid's level badge. */
public class WelfareLevelRewardListener implements EventListener {
    final WelfareActivity activity;

    public WelfareLevelRewardListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.updateLevelCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterTotal());
    }
}
