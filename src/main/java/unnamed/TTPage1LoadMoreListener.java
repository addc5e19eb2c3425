package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

/**
 * Asks the forum home's first page for its next page of topics.
 */
public class TTPage1LoadMoreListener implements LoadMoreCallback5 {
    final TTPage1Fragment fragment;

    public TTPage1LoadMoreListener(TTPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        TTPage1Fragment.requestTopicPage(fragment);
    }
}
