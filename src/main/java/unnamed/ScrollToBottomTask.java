/*
 * Reads the list's current adapter each time it runs and selects the last index, so a list of 12
 * rows jumps to index 11.
 */
package unnamed;

import android.widget.ListAdapter;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Scrolls the topic screen's list to its last row.
 */
public class ScrollToBottomTask implements Runnable {
    final TopicDetailActivity activity;

    public ScrollToBottomTask(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ListAdapter adapter = TopicDetailActivity.getListView(activity).getAdapter();
        // A missing adapter or an empty list is skipped, since a count of 0 would give index -1.
        if (adapter != null && adapter.getCount() > 0) {
            TopicDetailActivity.getListView(activity).setSelection(adapter.getCount() - 1);
        }
    }
}
