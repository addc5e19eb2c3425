package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The topics of the teams I follow, on the forum home's second page.
 */
public class FollowTopicAdapter extends TopicRowAdapter {

    public FollowTopicAdapter(Context context) {
        super(context);
    }

    public List<TopicInfo> getItems() {
        return getTopics();
    }
}
