/*
 * Backs a topic ListView with a list the adapter owns. setTopics and addTopics change the list and
 * notify the view, and removeTopic drops one entry. getView fills a recycled row and tags it with
 * its TopicInfo, which onClick uses to open that topic's detail screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of topics, one row each (author, title, text, time, reply count); tapping a row opens
 * the topic. The topic lists of the forum screens are this adapter under their own names.
 */
public class TopicRowAdapter extends BaseAdapter implements View.OnClickListener {
    protected final Context context;
    /**
     * Final and changed in place; getTopics hands out this same list, so a caller's edits skip
     * notifyDataSetChanged.
     */
    protected final List<TopicInfo> topics = new ArrayList<TopicInfo>();

    public TopicRowAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setTopics(List<TopicInfo> list) {
        topics.clear();
        // A null list leaves the rows empty, and the view is still notified.
        addTopics(list);
    }

    /** Adds rows at the end (a next page). */
    public void addTopics(List<TopicInfo> list) {
        if (list != null) {
            topics.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<TopicInfo> getTopics() {
        return topics;
    }

    /** Drops the topic with this id, if listed. */
    public void removeTopic(int topicId) {
        // Only the first match is removed; when no topic matches, the view is not notified.
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getTopicId() == topicId) {
                topics.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public TopicInfo getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return topics.get(position).getTopicId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_row, parent, false);
        }
        TopicInfo topic = topics.get(position);
        ContactInfo author = topic.getAuthor();
        ImageLoadHelper.displayHeadImage(author == null ? null : author.getHeadImgUrl(),
                (ImageView) convertView.findViewById(R.id.topic_row_avatar), R.drawable.default_header);
        ((TextView) convertView.findViewById(R.id.topic_row_author)).setText(author == null ? "" : author.getShowName());
        ((TextView) convertView.findViewById(R.id.topic_row_title)).setText(topic.getTitle());
        // The content goes through toSpannable, then toString drops any spans, so only the plain
        // text reaches emoji parsing.
        String text = ImageUrlUtils.toSpannable(topic.getContent(), ImageUrlUtils.DEFAULT_OPTION).toString();
        ((TextView) convertView.findViewById(R.id.topic_row_content)).setText(EmojiParser.getInstance().parseEmoji(context, text));
        ((TextView) convertView.findViewById(R.id.topic_row_time)).setText(TimeUtils.formatTimeAgo(topic.getCreateTime()));
        ((TextView) convertView.findViewById(R.id.topic_row_replies)).setText(String.valueOf(topic.getReplyNum()));
        // Stores the topic under the title id so onClick gets the row's topic, not a stale
        // position.
        convertView.setTag(R.id.topic_row_title, topic);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        TopicInfo topic = (TopicInfo) v.getTag(R.id.topic_row_title);
        TopicDetailActivity.start(context, topic.getTeamId(), topic.getTopicId());
    }
}
