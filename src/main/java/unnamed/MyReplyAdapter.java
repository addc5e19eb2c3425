/*
 * ReminderRowAdapter rows for my replies: bind shows a ReplyItem's content with emoji, its topic
 * title and its relative time, and getTopic gives the row's team and topic ids.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.team_topic.activity.ReminderMyReplyActivity;

/**
 * My replies: what I wrote, under which topic and when; a tap opens the topic.
 */
public class MyReplyAdapter extends ReminderRowAdapter<ReplyItem> {
    final ReminderMyReplyActivity activity;

    public MyReplyAdapter(ReminderMyReplyActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void bind(ImageView avatar, TextView name, TextView content, TextView title, TextView time, ReplyItem item) {
        // A null content is shown as an empty string instead of being passed to the emoji parser.
        content.setText(EmojiParser.getInstance().parseEmoji(getContext(), item.content == null ? "" : item.content));
        title.setText(item.topicTitle);
        time.setText(TimeUtils.formatTimeAgo(item.createTime));
    }

    @Override
    protected int[] getTopic(ReplyItem item) {
        // Order matters: index 0 is the team id and index 1 is the topic id.
        return new int[]{item.teamId, item.topicId};
    }
}
