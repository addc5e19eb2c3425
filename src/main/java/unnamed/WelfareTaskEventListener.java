package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * Task-count and level updates: redraws the task badge of the welfare grid.
 */
public class WelfareTaskEventListener implements EventListener {
    final WelfareActivity activity;

    public WelfareTaskEventListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.refreshTaskTipsOf(activity);
    }
}
