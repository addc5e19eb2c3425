package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;

/**
 * A topic was collected or uncollected: the collections are loaded again.
 */
public class CollectionEventListener implements EventListener<Object> {
    final ReminderMyCollectionActivity activity;

    public CollectionEventListener(ReminderMyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.reload();
    }
}
