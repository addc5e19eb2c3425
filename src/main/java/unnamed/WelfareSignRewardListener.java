package unnamed;

import com.valnetec.coco.welfare.WelfareActivity;

/** The count of sign-in rewards waiting changed: redraws the coco grid's sign badge. */
public class WelfareSignRewardListener implements EventListener {
    final WelfareActivity activity;

    public WelfareSignRewardListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.updateSignCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterIndex());
    }
}
