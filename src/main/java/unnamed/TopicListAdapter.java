package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The topics on the forum home's first page (my teams' topics, or those recommended for my games).
 */
public class TopicListAdapter extends TopicRowAdapter {

    public TopicListAdapter(Context context, Context activity) {
        super(context);
    }

    public void setData(List<TopicInfo> list) {
        setTopics(list);
    }
}
