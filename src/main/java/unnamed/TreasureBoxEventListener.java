package unnamed;

import com.valnetec.common.me.welfare.WelfareActivity;

/**
 * The daily chest was opened: its badge goes away.
 */
public class TreasureBoxEventListener implements EventListener {
    final WelfareActivity activity;

    public TreasureBoxEventListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, Object data) {
        WelfareActivity.updateChestCountOf(activity, 0);
    }
}
