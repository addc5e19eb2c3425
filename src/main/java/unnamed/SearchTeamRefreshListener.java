package unnamed;

import com.valnetec.coco.team_topic.fragment.TeamSearchResultFragment;

/**
 * Pulling the teams found runs the search again from the first page.
 */
public class SearchTeamRefreshListener implements RefreshListener6 {
    final TeamSearchResultFragment fragment;

    public SearchTeamRefreshListener(TeamSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TeamSearchResultFragment.requestReload(fragment);
    }
}
