/*
 * Binds collected topics into reminder rows and decides what a row tap does. getTopic supplies a
 * row's team and topic ids. openTopic opens that topic normally, but in edit mode it removes the
 * first collected item with that topic id.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;

/**
 * My collected topics: title, team and when collected; a tap opens the topic. In edit mode a tap
 * drops the row instead.
 */
public class CollectionAdapter extends ReminderRowAdapter<CollectionItem> {
    final ReminderMyCollectionActivity activity;
    private boolean editMode;

    public CollectionAdapter(Context context, ReminderMyCollectionActivity activity) {
        super(context);
        this.activity = activity;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Refreshes the view so the rows redraw for the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(ImageView avatar, TextView name, TextView content, TextView title, TextView time, CollectionItem item) {
        name.setText(item.teamName);
        title.setText(item.title);
        time.setText(TimeUtils.formatTimeAgo(item.collectTime));
    }

    @Override
    protected int[] getTopic(CollectionItem item) {
        return new int[]{item.teamId, item.topicId};
    }

    @Override
    protected void openTopic(int teamId, int topicId) {
        if (!editMode) {
            super.openTopic(teamId, topicId);
            return;
        }
        // Matches on the topic id alone, so only the first item with that id is removed. The
        // removal only changes this list.
        for (CollectionItem item : getItems()) {
            if (item.topicId == topicId) {
                removeItem(item);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
