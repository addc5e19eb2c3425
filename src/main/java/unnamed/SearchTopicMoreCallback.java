/*
 * Handles a later page of topic search results: a failed reply or missing data only sets the
 * load-more footer to state 9, while a good page is appended to the adapter and advances the
 * fragment's page counter.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.TopicSearchResultFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * A next page of the topics found arrived: it is added; a page under 20 ends the paging.
 */
public class SearchTopicMoreCallback extends ResultCallback3<List<TopicInfo>> {
    final TopicSearchResultFragment fragment;

    public SearchTopicMoreCallback(TopicSearchResultFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        PullToRefreshListView listView = TopicSearchResultFragment.getListView(fragment);
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        TopicSearchResultFragment.getAdapter(fragment).addTopics(data);
        TopicSearchResultFragment.getAndIncrementPage(fragment);
        // Example: a page of 20 keeps load-more on with state 7, while a page of 12 turns it off
        // with state 8.
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
