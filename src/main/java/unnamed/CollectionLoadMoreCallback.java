/*
 * Works like the first-page callback but passes false, so the activity treats the result as a
 * further page; a nonzero code still arrives as null rather than an empty list.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;

import java.util.List;

/**
 * A next page of my collections arrived (null on failure).
 */
public class CollectionLoadMoreCallback extends ResultCallback3<List<CollectionItem>> {
    final ReminderMyCollectionActivity activity;

    public CollectionLoadMoreCallback(ReminderMyCollectionActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<CollectionItem> data) {
        activity.onCollectionsLoaded(code == 0 ? data : null, false);
    }
}
