/*
 * Shows recommended teams in a list so the user can pick some to follow; the title bar, the skip
 * button and the confirm button all share one click listener. onCreate builds the views and
 * adapter, then loadTeams shows a loading dialog and asks TeamService for recommendations through
 * a TeamsLoadCallback. The callback and the listener work on the activity through its static
 * accessors: they can replace the team list, draw a random subset, drop teams that are already
 * followed, and refresh whether confirm is enabled.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.QuickFollowClickListener;
import unnamed.FollowTeamsAdapter;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;
import unnamed.TeamService;
import unnamed.TeamsLoadCallback;

/**
 * 快速关注圈子
 *
 */
public class ActivityQuickFollowTeams  extends BaseFinishActivity{

    public final String tag  = ActivityQuickFollowTeams.class.getSimpleName();

    private ListView teamListView;
    private FollowTeamsAdapter adapter;

    /**
     * Upper bound on how many teams pickRandomTeams returns.
     */
    private final int maxCount = 10;//最多10个圈子
    private View skipButton;
    private View confirmButton;

    public static List getRandomTeams(ActivityQuickFollowTeams activity) {
        return activity.pickRandomTeams();
    }

    public static List setTeams(ActivityQuickFollowTeams activity, List teams) {
        activity.teams = teams;
        return teams;
    }

    public static FollowTeamsAdapter getAdapter(ActivityQuickFollowTeams activity) {
        return activity.adapter;
    }

    public static void removeFollowedTeams(ActivityQuickFollowTeams activity, List teams) {
        activity.removeTeams(teams);
    }

    public static List getTeams(ActivityQuickFollowTeams activity) {
        return activity.teams;
    }

    public static void refreshFollowButton(ActivityQuickFollowTeams activity) {
        activity.updateFollowButton();
    }

    public static ListView getTeamListView(ActivityQuickFollowTeams activity) {
        return activity.teamListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_follow_teams);

        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.title);
        title.setLeftImageClickListener(clickListener);
        title.setMiddleTitle("圈子推荐");
        title.setRightTvVisible(View.VISIBLE);
        title.setRightTvText("关注");
        title.setRightTvClickListener(clickListener);

        skipButton = findViewById(R.id.textviewSkip);
        confirmButton = findViewById(R.id.confirmFollow);
        confirmButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);

        teamListView = (ListView)findViewById(R.id.listviewTeams);
        // The adapter receives this activity twice, as context and as a second argument.
        adapter = new FollowTeamsAdapter(this, this);
        teamListView.setAdapter(adapter);

        loadTeams();
    }

    private void loadTeams(){
        LoadingDialogHelper.showLoading(this);
        // Reset to an empty list before the request, so teams is non-null while the callback is
        // pending.
        teams = new ArrayList<TeamInfo2>();
        ServiceLocator.get(TeamService.class).loadRecommendTeams(new TeamsLoadCallback(this, this));
    }

    private List<TeamInfo2> teams;



    /**
     * With maxCount or fewer teams, the same list object is returned. Otherwise teams is shuffled
     * in place and the first 10 are copied: 25 teams give a new list of 10 random ones, and teams
     * itself is left reordered.
     */
    private List<TeamInfo2> pickRandomTeams() {
        if (teams.size() <= maxCount) return teams;
        List<TeamInfo2> ret = new ArrayList<TeamInfo2>();
        Collections.shuffle(teams);
        for(int i = 0; i < maxCount; ++i) {
            ret.add(teams.get(i));
        }
        return ret;

    }


   /**
    * A single instance created at field initialization serves the title left image, the title
    * right text, the confirm button and the skip button.
    */
   View.OnClickListener clickListener = new QuickFollowClickListener(this);

    private void updateFollowButton() {
        // Confirm is enabled only while the adapter reports at least one selected team.
        if(adapter.getSelectedTeams().size() == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    private void removeTeams(List<TeamInfo2> removeTeams) {
        // Null or empty input is ignored; otherwise every element equal to one in removeTeams is
        // dropped from teams.
        if (removeTeams == null || removeTeams.size() == 0) return;
        teams.removeAll(removeTeams);

    }

}
