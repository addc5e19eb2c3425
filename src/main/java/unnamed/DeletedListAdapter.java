/*
 * Binds a team's deleted topics to rows that show the author's head image, the topic title and a
 * tick mark. The activity holds the selection, keyed by topic id. The adapter reads it on each
 * bind, toggles it on a tick click and then redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TeamManageDeleteListActivity;

/**
 * A team's deleted topics (author and title); the tick on a row picks the topic for restoring.
 */
public class DeletedListAdapter extends BaseListAdapter<TopicInfo> implements View.OnClickListener {
    final TeamManageDeleteListActivity activity;

    public DeletedListAdapter(TeamManageDeleteListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
            // The listener is attached only when a row is inflated, and recycled rows keep it. The
            // tag set below tells onClick which topic the tick belongs to.
            convertView.findViewById(R.id.user_row_action).setOnClickListener(this);
        }
        TopicInfo topic = getItem(position);
        ContactInfo author = topic.getAuthor();
        // A topic without an author passes a null url together with the default header drawable.
        ImageLoadHelper.displayHeadImage(author == null ? null : author.getHeadImgUrl(),
                (ImageView) convertView.findViewById(R.id.user_row_avatar), R.drawable.default_header);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(topic.getTitle());
        TextView tick = (TextView) convertView.findViewById(R.id.user_row_action);
        tick.setText(activity.isSelected(topic.getTopicId()) ? "✓" : "○");
        tick.setTag(topic);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelected(((TopicInfo) v.getTag()).getTopicId());
        // Redraws every row so that the tick text follows the new selection.
        notifyDataSetChanged();
    }
}
