/*
 * Passes the list's load-more event straight to the result fragment's requestMore, so the paging
 * request and its page counter live in the fragment.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.TopicSearchResultFragment;

/**
 * Asks the topics found for their next page.
 */
public class SearchTopicLoadMoreListener implements LoadMoreCallback5 {
    final TopicSearchResultFragment fragment;

    public SearchTopicLoadMoreListener(TopicSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        TopicSearchResultFragment.requestMore(fragment);
    }
}
