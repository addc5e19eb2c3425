/*
 * Appends a later page to the team adapter; unlike SearchTeamCallback, it does not touch the
 * refresh state or the empty view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.TeamSearchResultFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * A next page of the teams found arrived: it is added; a page under 20 ends the paging.
 */
public class SearchTeamMoreCallback extends ResultCallback3<List<TeamInfo2>> {
    final TeamSearchResultFragment fragment;

    public SearchTeamMoreCallback(TeamSearchResultFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> data) {
        PullToRefreshListView listView = TeamSearchResultFragment.getListView(fragment);
        // On an error or null data, only the load-more state is set, and the page counter stays
        // where it was.
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        fragment.adapter.addTeams(data);
        TeamSearchResultFragment.getAndIncrementPage(fragment);
        // A page of 20 or more keeps paging on; 19 or fewer turns load-more off.
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
