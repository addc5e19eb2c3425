package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.ReminderMyTopicActivity;

import java.util.List;

/**
 * My topics; a tap opens the topic through the screen, which hears whether it was deleted.
 */
public class TopicAdapter extends TopicRowAdapter {
    final ReminderMyTopicActivity activity;

    public TopicAdapter(Context context, ReminderMyTopicActivity activity) {
        super(context);
        this.activity = activity;
    }

    public void setData(List<TopicInfo> list) {
        setTopics(list);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        TopicInfo topic = (TopicInfo) v.getTag(R.id.topic_row_title);
        activity.openTopic(topic.getTeamId(), topic.getTopicId());
    }
}
