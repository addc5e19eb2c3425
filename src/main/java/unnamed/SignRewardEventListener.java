package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The count of sign-in rewards waiting changed: redraws the sign badge from the welfare service.
 */
public class SignRewardEventListener implements EventListener {
    final WelfareActivity activity;

    public SignRewardEventListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.updateSignCountOf(activity, ServiceLocator2.get(CounterApi.class).getCounterIndex());
    }
}
