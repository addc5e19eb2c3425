package unnamed;

import com.valnetec.coco.welfare.WelfareActivity;

/** Task-count and level updates: redraws the task badge of the coco welfare grid. */
public class WelfareTipsListener implements EventListener {
    final WelfareActivity activity;

    public WelfareTipsListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.refreshTaskTipsOf(activity);
    }
}
