package unnamed;

import android.content.Context;

/**
 * The topics a user wrote, on that user's topic list.
 */
public class HisTopicListAdapter extends TopicRowAdapter {
    public HisTopicListAdapter(Context context) {
        super(context);
    }
}
