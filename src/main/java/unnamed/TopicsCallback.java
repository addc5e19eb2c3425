package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyTopicActivity;
import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * A page of topics arrived: my topics replace my topic list; the topics of my teams fill the forum
 * home's first page (page 1 replaces, later pages add; a page under 20 ends the paging).
 */
public class TopicsCallback extends ResultCallback3<List<TopicInfo>> {
    final ReminderMyTopicActivity activity;
    final TTPage1Fragment fragment;

    public TopicsCallback(ReminderMyTopicActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
        this.fragment = null;
    }

    public TopicsCallback(TTPage1Fragment fragment, Object owner) {
        super(owner);
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> topics) {
        if (activity != null) {
            if (code == 0) {
                ReminderMyTopicActivity.getAdapter(activity).setData(topics);
            }
            return;
        }
        PullToRefreshListView listView = TTPage1Fragment.getListView(fragment);
        listView.setRefreshState(code == 0 ? 5 : 6);
        if (code != 0 || topics == null) {
            listView.setLoadMoreState(9);
            return;
        }
        TopicListAdapter adapter = TTPage1Fragment.getAdapter(fragment);
        if (TTPage1Fragment.getAndIncrementPage(fragment) == 1) {
            adapter.setData(topics);
        } else {
            adapter.addTopics(topics);
        }
        listView.setCanLoadMore(topics.size() >= 20);
        listView.setLoadMoreState(topics.size() >= 20 ? 7 : 8);
    }
}
