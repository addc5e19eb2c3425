/*
 * Binds browsing history entries into ReminderRowAdapter rows, setting only the title and the time
 * since the entry was viewed. The avatar, name and content views passed in are not set here.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;

/**
 * The topics I viewed, newest first; a tap opens the topic again.
 */
public class HistoryAdapter extends ReminderRowAdapter<HistoryItem> {
    final ReminderMyHistoryActivity activity;

    public HistoryAdapter(Context context, ReminderMyHistoryActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void bind(ImageView avatar, TextView name, TextView content, TextView title, TextView time, HistoryItem item) {
        title.setText(item.title);
        // viewTime is passed to TimeUtils.formatTimeAgo, so the row shows a relative time rather
        // than a date.
        time.setText(TimeUtils.formatTimeAgo(item.viewTime));
    }

    @Override
    protected int[] getTopic(HistoryItem item) {
        // The team id comes first, then the topic id.
        return new int[]{item.teamId, item.topicId};
    }
}
