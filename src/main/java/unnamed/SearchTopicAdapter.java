package unnamed;

import android.content.Context;

/**
 * The topics a forum search found.
 */
public class SearchTopicAdapter extends TopicRowAdapter {
    final String query;

    public SearchTopicAdapter(Context context, String query) {
        super(context);
        this.query = query;
    }
}
