package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The reply bar under a topic opens the editor to reply to the topic (edit mode 3).
 */
public class ReplyFooterClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public ReplyFooterClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicEditActivity.class);
        intent.putExtra("topic_edit", 3);
        intent.putExtra("topic_id", TopicDetailActivity.getTopicId(activity));
        intent.putExtra("team_id", TopicDetailActivity.getTeamId(activity));
        activity.startActivity(intent);
    }
}
