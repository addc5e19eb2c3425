package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The send button while answering the reply at one position of the list.
 */
public class ReplyItemClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final int index;

    public ReplyItemClickListener(TopicDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.sendReplyAt(index);
    }
}
