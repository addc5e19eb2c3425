/*
 * Turns a topic's replies into ListView rows. rebuildItems flattens replies and subReplies into
 * items, with each floor followed by its answers. getView draws a row and treats it as an answer
 * only when its replyTo names a reply in replies. onClick sends the tap back to
 * TopicDetailActivity. getCount, getItem and getView read only items, and nothing here calls
 * notifyDataSetChanged. Callers therefore set the data, call rebuildItems, and then refresh the
 * list themselves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replies under a topic: each reply to the topic (a floor), followed by the replies that
 * answer it. Tapping a floor answers it, tapping an answer answers its author.
 */
public class TopicReplyAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Used to inflate rows and to receive the reply actions from onClick.
     */
    private final TopicDetailActivity activity;
    private TopicInfo topic;
    /**
     * The source list in server order; floor detection, name lookup and tap routing all search it.
     */
    private List<ReplyInfo> replies = new ArrayList<ReplyInfo>();
    /**
     * Answers keyed by the id of the reply they answer; addAnswers lists them before any matching
     * replies from replies.
     */
    private Map<Integer, List<ReplyInfo>> subReplies = new HashMap<Integer, List<ReplyInfo>>();
    /** The rows: floors and their answers, flattened. */
    private final List<ReplyInfo> items = new ArrayList<ReplyInfo>();

    public TopicReplyAdapter(Context context, TopicDetailActivity activity) {
        this.activity = activity;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

    public void setReplies(List<ReplyInfo> replies) {
        this.replies = replies == null ? new ArrayList<ReplyInfo>() : replies;
    }

    public void setSubReplies(Map<Integer, List<ReplyInfo>> subReplies) {
        this.subReplies = subReplies == null ? new HashMap<Integer, List<ReplyInfo>>() : subReplies;
    }

    /**
     * Flattens the replies into rows. A reply that answers another reply of the list is shown
     * under that reply; the others are floors.
     */
    public void rebuildItems() {
        items.clear();
        Map<Integer, ReplyInfo> byId = new HashMap<Integer, ReplyInfo>();
        for (ReplyInfo reply : replies) {
            byId.put(reply.getReplyId(), reply);
        }
        for (ReplyInfo reply : replies) {
            // A reply whose target is in the list is placed later by addAnswers; replyTo 0 or an
            // unknown id makes it a floor. Example: A(id 1, replyTo 0), B(id 2, replyTo 1), C(id
            // 3, replyTo 9) give rows A, B, C, because C's target 9 is absent.
            if (reply.replyTo != 0 && byId.containsKey(reply.replyTo)) {
                continue;
            }
            items.add(reply);
            addAnswers(reply, byId);
        }
    }

    /**
     * Depth-first: first the subReplies entry for this reply, added as given without descending
     * into it, then each listed reply that points here, each followed recursively by its own
     * answers.
     */
    private void addAnswers(ReplyInfo floor, Map<Integer, ReplyInfo> byId) {
        List<ReplyInfo> answers = subReplies.get(floor.getReplyId());
        if (answers != null) {
            items.addAll(answers);
        }
        for (ReplyInfo reply : replies) {
            // The contains check stops a reply that is both in the subReplies entry and in replies
            // from being added twice.
            if (reply.replyTo == floor.getReplyId() && (answers == null || !answers.contains(reply))) {
                items.add(reply);
                addAnswers(reply, byId);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReplyInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getReplyId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_topic_reply, parent, false);
        }
        ReplyInfo reply = items.get(position);
        // Same rule as rebuildItems, so subReplies entries whose target is not in replies are
        // drawn as floors.
        boolean floor = reply.replyTo == 0 || !isListed(reply.replyTo);
        ContactInfo author = reply.getAuthor();
        ImageView avatar = (ImageView) convertView.findViewById(R.id.reply_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.reply_name);
        TextView time = (TextView) convertView.findViewById(R.id.reply_time);
        LinearLayout content = (LinearLayout) convertView.findViewById(R.id.reply_content);
        // Answers hide the avatar, but the head image is still loaded into the hidden view.
        avatar.setVisibility(floor ? View.VISIBLE : View.GONE);
        ImageLoadHelper.displayHeadImage(author == null ? null : author.getHeadImgUrl(), avatar, R.drawable.default_header);
        String authorName = author == null ? "" : author.getShowName();
        if (floor) {
            name.setText(authorName);
        } else {
            ReplyInfo answered = findListed(reply.replyTo);
            String to = answered == null || answered.getAuthor() == null ? "" : answered.getAuthor().getShowName();
            // Falls back to the author's name alone when the answered reply or its author's name
            // is missing.
            name.setText(TextUtils.isEmpty(to) ? authorName : authorName + " 回复 " + to);
        }
        time.setText(DateUtils.format(reply.getCreateTime(), "MM-dd HH:mm"));
        showMixContent(activity, content, reply.getContent(), null);
        // onClick reads this index into items, so a rebuild without a list refresh can point at a
        // different row.
        convertView.setTag(R.id.reply_content, Integer.valueOf(position));
        convertView.setOnClickListener(this);
        return convertView;
    }

    private boolean isListed(int replyId) {
        return findListed(replyId) != null;
    }

    /**
     * Linear scan that returns the first reply with that id.
     */
    private ReplyInfo findListed(int replyId) {
        for (ReplyInfo each : replies) {
            if (each.getReplyId() == replyId) {
                return each;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag(R.id.reply_content)).intValue();
        ReplyInfo reply = items.get(position);
        int index = replies.indexOf(reply);
        // Only a reply with replyTo 0 that is found in replies answers a floor by its index. Every
        // other row, including floor-looking subReplies entries, answers its author by reply id.
        if (reply.replyTo == 0 && index >= 0) {
            activity.replyAt(index, position);
        } else {
            activity.replyToUser(reply.getReplyId(), reply.getAuthor() == null ? "" : reply.getAuthor().getShowName(), position);
        }
    }

    /**
     * Shows a topic or reply text in the layout: its text parts (with emoji) and its images, in
     * order. imageClick, when given, gets the taps on the images (the image url is their tag).
     */
    public static void showMixContent(Context context, LinearLayout layout, String content, View.OnClickListener imageClick) {
        layout.removeAllViews();
        List<String> parts = ImageUrlUtils.split(content);
        for (int i = 0; i < parts.size(); i++) {
            String part = parts.get(i);
            // Parts are treated as alternating: even indexes are text and odd ones are image urls.
            // For example, [text, url, text] gives a text view, then an image, then a text view.
            if (i % 2 == 0) {
                // Blank text parts add no view.
                if (part.trim().length() > 0) {
                    TextView text = new TextView(context);
                    text.setText(EmojiParser.getInstance().parseEmoji(context, part));
                    layout.addView(text);
                }
            } else {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                // The url is stored as the tag so imageClick can tell which image was tapped.
                image.setTag(part);
                if (imageClick != null) {
                    image.setOnClickListener(imageClick);
                }
                layout.addView(image);
                ImageLoadHelper.displayImage(part, image, R.drawable.default_header);
            }
        }
    }
}
