/*
 * Shows a paged list of teams titled 精彩圈子, fetching 15 teams per request from TeamService.
 * onCreate sets up the title bar and a list that can only load more, installs an empty adapter and
 * requests page 1. Later pages come from loadNextPage. Each page result goes through
 * onTeamListLoaded: page 1 replaces the adapter data, and later pages append only team IDs not
 * already shown. The pageNo field holds the last page that returned at least one team.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.BackClickListener;
import unnamed.WonderfulMoreTeamLoadMoreListener;
import unnamed.WonderfulTeamFirstPageCallback;
import unnamed.WonderfulTeamNextPageCallback;
import unnamed.WonderfulTeamAdapter;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;

/**
 * 精彩圈子
 */
public class WonderfulMoreTeamActivity extends BaseFinishActivity {

    /**
     * Used as the log tag when a page request fails.
     */
    protected final String tag = WonderfulMoreTeamActivity.class.getSimpleName();

    private PullToRefreshListView pullListView;
    private WonderfulTeamAdapter teamAdapter;
    /**
     * Starts at 0, so the first request asks for page 1; it moves forward only when a page comes
     * back non-empty.
     */
    private int pageNo = 0;

    /**
     * Static entry that forwards a page result to the private handler, so code outside the class
     * can deliver it.
     */
    public static void onTeamListLoaded(WonderfulMoreTeamActivity activity, int pageNo, int code, String msg, List teamList) {
        activity.onTeamListLoaded(pageNo, code, msg, teamList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wonderful_more_team);
        super.onCreate(savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("精彩圈子");
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        pullListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        // Pull-down refresh is off, so the list only grows through load-more.
        pullListView.setCanRefresh(false);
        pullListView.setCanLoadMore(true);
        pullListView.setOnLoadMoreListener(new WonderfulMoreTeamLoadMoreListener(this));


        teamAdapter = new WonderfulTeamAdapter(this);
        // The adapter starts with an empty list, so it has data before the first page arrives.
        teamAdapter.setData(new ArrayList<TeamInfo2>());
        pullListView.setAdapter(teamAdapter);
        teamAdapter.notifyDataSetChanged();

        // 进入界面时拉取一次
        int pageNo = this.pageNo + 1;
        // The local pageNo is 1 here because the field starts at 0; the same number goes both into
        // the request and into the callback.
        TeamService teamService = ServiceLocator.getService(TeamService.class);
        teamService.getWonderfulTeamList(pageNo, 15, new WonderfulTeamFirstPageCallback(this, this, pageNo));
    }

    /**
     * 全部精彩圈子数据
     */
    private void onTeamListLoaded(int pageNo, int code, String msg, List<TeamInfo2> teamList) {
        // A non-zero code means failure: the load-more state is set to 9, the request is logged,
        // and pageNo is left unchanged so the next loadNextPage asks for the same page.
        if(code == 0) {
            if(pageNo == 1) {
                // Fewer than 15 items means page 1 was the only page. For example, 12 teams turns
                // load-more off, and 15 teams keeps it on.
                if(teamList.size() < 15) {
                    pullListView.setCanLoadMore(false);
                }else {
                    pullListView.setCanLoadMore(true);
                }
                // Page 1 replaces everything the adapter held.
                teamAdapter.setData(teamList);
                teamAdapter.notifyDataSetChanged();
            }else {
                List<TeamInfo2> oldTeamLists = teamAdapter.getData();
                List<TeamInfo2> newTeamList = new ArrayList<TeamInfo2>();
                // Keeps only teams whose ID is not already in the adapter, comparing IDs with ==.
                // For example, old IDs {1,2,3} and a page of {3,4} add only 4.
                for(TeamInfo2 _new : teamList) {
                    boolean needAdd = true;
                    for(TeamInfo2 _old : oldTeamLists) {
                        if(_new.getTeamId() == _old.getTeamId()) {
                            needAdd = false;
                            break;
                        }
                    }

                    if(needAdd) {
                        newTeamList.add(_new);
                    }
                }

                // The check uses the count the server returned, before removing repeats, so a
                // full page still allows loading more.
                if(teamList.size() < 15) {
                    pullListView.setLoadMoreState(8);
                } else {
                    pullListView.setLoadMoreState(7);
                }
                teamAdapter.addData(newTeamList);
                teamAdapter.notifyDataSetChanged();
            }

            // An empty page leaves the counter alone, so the next load asks for that page again.
            if(teamList.size() > 0) {
                this.pageNo = pageNo;
            }
        }else {
            pullListView.setLoadMoreState(9);
            AppLog.e(tag, "get wonderful team list failed [reqPageNo=%d, code=%d, msg=%s, teamList=%s]", pageNo,
                code, msg, teamList);
        }
    }

    public void loadNextPage() {
        // Asks for the page after the last non-empty one; with pageNo 2 this requests page 3,
        // sized 15.
        int pageNo = this.pageNo + 1;
        TeamService teamService = ServiceLocator.getService(TeamService.class);
        teamService.getWonderfulTeamList(pageNo, 15, new WonderfulTeamNextPageCallback(this,
            this, pageNo));
    }

    @Override
    public void onDestroy() {

        // Passes this activity to ServiceLocator.release before the base onDestroy runs.
        ServiceLocator.release(this);

        super.onDestroy();
    }
}
