package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

import java.util.List;

/**
 * The rows of the forum's reminder lists (replies to me, my replies, collections, history): who,
 * what, which topic and when; tapping a row opens its topic.
 */
public abstract class ReminderRowAdapter<T> extends BaseListAdapter<T> implements View.OnClickListener {
    /** False where the list itself hears row clicks (setOnItemClickListener). */
    protected boolean openOnTap = true;

    public ReminderRowAdapter(Context context) {
        super(context);
    }

    /** Replaces the rows (null empties the list). */
    public void setData(List<T> list) {
        setItems(list);
        notifyDataSetChanged();
    }

    /** Adds rows at the end (a next page). */
    public void addData(List<T> list) {
        addItems(list);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return getItems();
    }

    /** Fills the row's avatar, name, content, title and time for the item. */
    protected abstract void bind(ImageView avatar, TextView name, TextView content, TextView title, TextView time, T item);

    /** {team id, topic id} of the topic the row opens. */
    protected abstract int[] getTopic(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_reminder_row, parent, false);
            if (openOnTap) {
                convertView.setOnClickListener(this);
            }
        }
        T item = getItem(position);
        bind((ImageView) convertView.findViewById(R.id.reminder_row_avatar),
                (TextView) convertView.findViewById(R.id.reminder_row_name),
                (TextView) convertView.findViewById(R.id.reminder_row_content),
                (TextView) convertView.findViewById(R.id.reminder_row_title),
                (TextView) convertView.findViewById(R.id.reminder_row_time), item);
        convertView.setTag(R.id.reminder_row_title, getTopic(item));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int[] topic = (int[]) v.getTag(R.id.reminder_row_title);
        openTopic(topic[0], topic[1]);
    }

    /** Opens the topic; a screen that waits for the topic's answer overrides this. */
    protected void openTopic(int teamId, int topicId) {
        TopicDetailActivity.start(getContext(), teamId, topicId);
    }
}
