/*
 * Passes the list's load-more signal to the followed-topics fragment, which requests the page that
 * incrementAndGetPage returns.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

/**
 * Asks the followed topics for their next page.
 */
public class TopicLoadMoreListener implements LoadMoreCallback5 {
    final TTPage2Fragment fragment;

    public TopicLoadMoreListener(TTPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        TTPage2Fragment.requestPage(fragment, TTPage2Fragment.incrementAndGetPage(fragment));
    }
}
