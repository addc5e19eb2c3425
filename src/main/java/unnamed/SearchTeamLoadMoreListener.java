/*
 * Forwards each load-more request from the results list to TeamSearchResultFragment.requestMore
 * and keeps no state of its own.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.TeamSearchResultFragment;

/**
 * Asks the teams found for their next page.
 */
public class SearchTeamLoadMoreListener implements LoadMoreCallback5 {
    final TeamSearchResultFragment fragment;

    public SearchTeamLoadMoreListener(TeamSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        TeamSearchResultFragment.requestMore(fragment);
    }
}
