package unnamed;

import com.valnetec.coco.team_topic.fragment.TopicSearchResultFragment;

/**
 * Pulling the topics found runs the search again from the first page.
 */
public class SearchTopicRefreshListener implements RefreshListener6 {
    final TopicSearchResultFragment fragment;

    public SearchTopicRefreshListener(TopicSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TopicSearchResultFragment.requestReload(fragment);
    }
}
