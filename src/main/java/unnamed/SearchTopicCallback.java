package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.TopicSearchResultFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * The first page of the topics found arrived: it replaces the list (the empty note shows when
 * nothing was found); a page under 20 ends the paging.
 */
public class SearchTopicCallback extends ResultCallback3<List<TopicInfo>> {
    final TopicSearchResultFragment fragment;

    public SearchTopicCallback(TopicSearchResultFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        PullToRefreshListView listView = TopicSearchResultFragment.getListView(fragment);
        listView.setRefreshState(code == 0 ? 5 : 6);
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        TopicSearchResultFragment.getAdapter(fragment).setTopics(data);
        TopicSearchResultFragment.getEmptyView(fragment).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        TopicSearchResultFragment.getAndIncrementPage(fragment);
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
