/*
 * Lists the teams of the user whose id comes in the "req_uid" extra, 20 per page, starting at page
 * 1. The title reads as "my teams" when that id is the current user's uid. HisTeamLoadMoreListener
 * calls loadMore, which moves to the next page and asks TeamService again. HisTeamLoadCallback
 * hands each page to onTeamsLoaded, which appends it and sets the list's load-more state.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.UserManager;
import unnamed.BackClickListener;
import unnamed.HisTeamListAdapter;
import unnamed.HisTeamLoadCallback;
import unnamed.HisTeamLoadMoreListener;
import unnamed.ServiceLocator;
import unnamed.TeamService;
import unnamed.TeamInfo2;

public class HisTeamListActivity extends BaseFinishActivity {

    private static final String TAG = HisTeamListActivity.class.getSimpleName();
    private int reqUid;
    private PullToRefreshListView listView;
    private HisTeamListAdapter adapter;
    private int page = 1;
    /**
     * Static and not final, so it is shared by every instance; the short-page test in
     * onTeamsLoaded compares against it.
     */
    private static int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra must be present and an Integer; a missing one fails on unboxing before any
        // view is built.
        reqUid = (Integer) getIntent().getExtras().get("req_uid");
        setContentView(R.layout.activity_his_team_list);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only redraws the rows already held; it asks for nothing new.
        adapter.notifyDataSetChanged();
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.title_bar);
        titlebar.setLeftImageClickListener(new BackClickListener(this));
        int curId = ServiceLocator
                .get(UserManager.class).getUid();
        if (reqUid == curId) {
            titlebar.setMiddleTitle(R.string.title_team_my_void);
        } else {
            titlebar.setMiddleTitle(R.string.title_his_team_void);
        }

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_lv);
        // Pull-to-refresh is off, so the list only grows through load-more.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(new HisTeamLoadMoreListener(this));
        adapter = new HisTeamListAdapter(this, this);
        listView.setAdapter(adapter);
        View emptyView = findViewById(R.id.ll_empty_view);
        listView.setEmptyView(emptyView);

        // The first page is requested here, at the end of view setup, once the adapter is
        // attached.
        loadTeams();
    }

    private void loadTeams() {
        ServiceLocator
                .get(TeamService.class).loadUserTeams(reqUid, page, pageSize,
                new HisTeamLoadCallback(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this activity to ServiceLocator.release on destroy, alongside the callbacks created
        // with it.
        ServiceLocator.release(this);
    }

    /** Asks for the next page (HisTeamLoadMoreListener). */
    public void loadMore() {
        // The page number moves before the request, so the callback's result belongs to the new
        // value of page.
        page++;
        loadTeams();
    }

    /** A page of teams arrived (null on failure); a short page ends the paging. */
    public void onTeamsLoaded(List<TeamInfo2> teams) {
        if (teams == null) {
            // Rolls back so the next loadMore asks for the same page again: page 3 failing returns
            // page to 2, and the retry requests 3.
            page--;
            listView.setLoadMoreState(9);
            return;
        }
        adapter.addTeams(teams);
        // A full page of 20 sets state 7; a page of, say, 12 sets 8.
        listView.setLoadMoreState(teams.size() < pageSize ? 8 : 7);
    }
}
