package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;

/**
 * The whole browsing history was cleared: the list empties.
 */
public class HistoryClearAllListener implements EventListener<Object> {
    final ReminderMyHistoryActivity activity;

    public HistoryClearAllListener(ReminderMyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.clearAll();
    }
}
