package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.TeamSearchResultFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * The first page of the teams found arrived: it replaces the list (the empty note shows when
 * nothing was found); a page under 20 ends the paging.
 */
public class SearchTeamCallback extends ResultCallback3<List<TeamInfo2>> {
    final TeamSearchResultFragment fragment;

    public SearchTeamCallback(TeamSearchResultFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> data) {
        PullToRefreshListView listView = TeamSearchResultFragment.getListView(fragment);
        listView.setRefreshState(code == 0 ? 5 : 6);
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        fragment.adapter.setTeams(data);
        TeamSearchResultFragment.getEmptyView(fragment).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        TeamSearchResultFragment.getAndIncrementPage(fragment);
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
