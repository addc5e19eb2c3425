package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * Loads one page of the topics of the teams I follow: page 1 replaces the list (and ends the
 * refresh), later pages add to it; a page under 20 ends the paging. Then the empty state is
 * checked.
 */
public class LoadPageTask extends ResultCallback3<List<TopicInfo>> {
    final TTPage2Fragment fragment;
    final int page;

    public LoadPageTask(TTPage2Fragment fragment, int page) {
        super(fragment);
        this.fragment = fragment;
        this.page = page;
    }

    public void execute() {
        ServiceLocator2.get(TeamTopicService.class).getTopicsByPage(page, 20, this);
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> topics) {
        PullToRefreshListView listView = TTPage2Fragment.getListView(fragment);
        if (page <= 1) {
            listView.setRefreshState(code == 0 ? 5 : 6);
        }
        if (code != 0 || topics == null) {
            listView.setLoadMoreState(9);
            return;
        }
        if (page <= 1) {
            TTPage2Fragment.getAdapter(fragment).setTopics(topics);
        } else {
            TTPage2Fragment.getAdapter(fragment).addTopics(topics);
        }
        listView.setCanLoadMore(topics.size() >= 20);
        listView.setLoadMoreState(topics.size() >= 20 ? 7 : 8);
        TTPage2Fragment.requestEmptyStateUpdate(fragment);
    }
}
