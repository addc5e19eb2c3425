/*
 * Fills each replies-to-me row from a ReplyInfo: the author's avatar and shown name, the
 * emoji-parsed content, the topic title and a time-ago stamp. getTopic gives the base adapter
 * {teamId, topicId}, which it stores as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;

/**
 * The replies to me: who replied, what, to which topic and when. The screen hears row clicks.
 */
public class ReplyAdapter extends ReminderRowAdapter<ReplyInfo> {
    final ReminderReplyMeActivity activity;

    public ReplyAdapter(ReminderReplyMeActivity activity) {
        super(activity);
        this.activity = activity;
        // This is set in the constructor, so it is already false when getView builds the first
        // row, and rows get no click listener of their own.
        openOnTap = false;
    }

    @Override
    protected void bind(ImageView avatar, TextView name, TextView content, TextView title, TextView time, ReplyInfo item) {
        // When there is no author, the avatar gets a null URL and the name is left empty.
        ImageLoadHelper.displayHeadImage(item.author == null ? null : item.author.getHeadImgUrl(), avatar, R.drawable.default_header);
        name.setText(item.author == null ? "" : item.author.getShowName());
        content.setText(EmojiParser.getInstance().parseEmoji(getContext(), item.content == null ? "" : item.content));
        title.setText(item.topicTitle);
        time.setText(TimeUtils.formatTimeAgo(item.createTime));
    }

    @Override
    protected int[] getTopic(ReplyInfo item) {
        return new int[]{item.teamId, item.topicId};
    }
}
