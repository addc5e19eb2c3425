/*
 * Shows a team's managers in a list with pull-to-refresh and load-more both switched off, and
 * gives the title bar a right-hand action handled by AddTeamManagerClickListener. The manager list
 * is requested from the team service in onResume, so it is fetched again each time the screen
 * resumes. A listener for the unset-manager event type is registered in onCreate and unregistered
 * in onDestroy. The static getters hand teamId, the adapter and the live managerUids list to code
 * holding the activity, and removeManagerUid edits that same list.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.BackClickListener;
import unnamed.AddTeamManagerClickListener;
import unnamed.ManagersCallback;
import unnamed.UnsetManagerListener;
import unnamed.ManagerListAdapter;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class TeamManageManagersActivity extends BaseFinishActivity {

    public final String TAG = TeamManageManagersActivity.class.getSimpleName();

    private int teamId;

    private PullToRefreshListView listView = null;
    private ManagerListAdapter adapter = null;

    private ArrayList<Integer> managerUids = new ArrayList<Integer>();

    /**
     * One instance is kept in a field so that register and unregister receive the same object.
     */
    private EventListener uidChangeListener = new UnsetManagerListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // teamId must be set before initViews, because the adapter is built with it.
        teamId = getIntent().getExtras().getInt("team_id");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage_managers);
        initViews();
        registerUidListener();
    }

    private void registerUidListener() {
        // The event type string must match the one in unregisterUidListener exactly, or the
        // listener stays registered.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_UNSET_TEAM_MANGER", uidChangeListener);
    }

    private void unregisterUidListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_UNSET_TEAM_MANGER", uidChangeListener);
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("设置管理员");
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("添加管理员");
        titleBar.setRightTvClickListener(new AddTeamManagerClickListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.lv_team_managers);
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        // The adapter is created once with the team id; later manager data reaches it from outside
        // this class.
        adapter = new ManagerListAdapter(this, teamId);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first in onDestroy, so no event reaches the listener while the
        // activity is being torn down.
        unregisterUidListener();
        ServiceLocator.release(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is where the first fetch happens as well, with
        // no separate request in onCreate.
        ServiceLocator.getService(TeamService.class).requestManagers(teamId, new ManagersCallback(this, this));
    }

    public boolean removeManagerUid(Integer uid) {
        // The Integer parameter selects remove(Object), which removes by value; passing an int
        // would call remove(int) and remove by position. The result is false when the uid was not
        // in the list.
        return managerUids.remove(uid);
    }

    public static int getTeamId(TeamManageManagersActivity activity) {
        return activity.teamId;
    }

    public static ManagerListAdapter getAdapter(TeamManageManagersActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<Integer> getManagerUids(TeamManageManagersActivity activity) {
        // The field itself is returned, not a copy, so callers that change it change this
        // activity's state.
        return activity.managerUids;
    }
}
