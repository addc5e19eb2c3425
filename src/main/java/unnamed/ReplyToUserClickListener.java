package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The send button while answering one reply (its id is the floor) of a user.
 */
public class ReplyToUserClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final int floor;

    public ReplyToUserClickListener(TopicDetailActivity activity, int floor) {
        this.activity = activity;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        activity.sendReply(floor);
    }
}
