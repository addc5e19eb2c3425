package unnamed;

import com.valnetec.coco.welfare.WelfareActivity;

/** level.user_reward_stat answered: the coco grid's level badge shows the unclaimed level rewards. */
public class WelfareLevelStateCallback extends ResultCallback3<Object> {
    final WelfareActivity activity;

    public WelfareLevelStateCallback(WelfareActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            WelfareActivity.updateLevelCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterTotal());
        }
    }
}
