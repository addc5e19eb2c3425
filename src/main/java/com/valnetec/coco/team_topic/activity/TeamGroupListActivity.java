/*
 * Lists the groups bound to a team: the team's official group sits in fixed header rows, and every
 * other bound group goes through GroupAdapter. onCreate reads team_id, builds four header views
 * and asks TeamService for up to 50 bound groups; onBoundGroupsLoaded picks the official group and
 * then chooses between showEmptyState and refreshGroupList. Whether the create buttons appear
 * depends on whether the team owner's uid equals the current user's uid. Screens opened from here
 * report back in onActivityResult, where a positive result code is taken as a group id to bind,
 * and request 102 triggers a reload.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import unnamed.AppLog;
import unnamed.GroupAdapter;
import unnamed.BoundGroupListCallback;
import unnamed.UnbindGroupCallback;
import unnamed.GroupRefreshCallback;
import unnamed.GroupUnbindCallback;
import unnamed.BackClickListener;
import unnamed.NewGroupClickListener;
import unnamed.CreateGroupButtonListener;
import unnamed.JoinBoundGroupListener;
import unnamed.GroupItemClickListener;
import unnamed.CreateButtonListener;
import unnamed.CreateNormalGroupListener;
import unnamed.GroupMapCallback;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.UserManager;
import unnamed.GroupManager;
import unnamed.ResultCallback3;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.GroupInfo;
import unnamed.AccountInfo;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;
import unnamed.TeamInfo2;
import unnamed.StringUtils;

public class TeamGroupListActivity extends BaseFinishActivity {

    /**
     * Runs before onCreate: the team and pending group start at -1, and the callbacks get this so
     * their results come back to this screen.
     */
    public TeamGroupListActivity() {
        setTeamId(-1);
        nPendingGroupId = -1;
        listCallback = new BoundGroupListCallback(this, this);
        mapCallback = new GroupMapCallback(this, this);
        bindCallback = new GroupRefreshCallback(this, this);
        unbindCallback = new UnbindGroupCallback(this, this);
    }

    public static final String TAG = TeamGroupListActivity.class.getSimpleName();
    private TeamInfo2 teamInfo;
    private AccountInfo currentUser;
    private ArrayList<TeamBoundGroupInfo> boundGroups;
    private GroupAdapter groupAdapter;
    private ListView listView;
    private TextView emptyText;
    private View emptyView;
    private Button createButton;
    private Button createNormalButton;
    private int teamId;
    private View createGroupHeader;
    private Button createGroupButton;
    private View officialGroupHeader;
    private View otherGroupsHeader;
    private TextView groupNameView;
    private TextView groupSummaryView;
    private ImageView groupLogoView;
    private TextView countMemberView;
    private TextView groupStatusView;
    private Button joinGroupButton;
    /**
     * Group id taken from the last activity result's code; -1 until one arrives.
     */
    private int nPendingGroupId;
    /**
     * The bound group whose type is OFFICE_GROUP, shown in boundGroupView rather than in the
     * adapter; null when there is none.
     */
    private TeamBoundGroupInfo selectedGroup;
    private View boundGroupView;
    private ResultCallback3 listCallback;
    public ResultCallback3<Map> mapCallback;
    ResultCallback3 bindCallback;
    ResultCallback3 unbindCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_group_list);
        // -1 when the extra is missing; it is set before super.onCreate runs.
        setTeamId(getIntent().getIntExtra("team_id", -1));
        super.onCreate(savedInstanceState);
        initViews();
        loadTeamAndGroups();
    }

    private void loadTeamAndGroups() {
        // The cached team info may be null; onBoundGroupsLoaded then asks getTeamInfo instead.
        teamInfo = ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId);
        currentUser = ServiceLocator.get(UserManager.class).getCurrentUser();
        showLoading("正在加载…");
        // Asks for 50 groups starting at offset 0; the reply arrives in onBoundGroupsLoaded
        // through listCallback.
        ServiceLocator.get(TeamService.class).requestBoundGroups(teamId, 0,
                50, listCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initViews() {

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(R.string.title_select_group_bind);
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("新建群");
        titleBar.setRightTvClickListener(new NewGroupClickListener(this));
        listView = (ListView) findViewById(R.id.group_list);
        emptyView = findViewById(R.id.emptyView);
        // Four header views sit above the adapter rows in the order they are added below: create
        // prompt, official title, official group row, other-groups title.
        createGroupHeader = getLayoutInflater().inflate(R.layout.layout_please_create_group, null);
        createGroupButton = (Button) createGroupHeader.findViewById(R.id.create_group_btn);
        createGroupButton.setOnClickListener(new CreateGroupButtonListener(this));
        officialGroupHeader = getLayoutInflater().inflate(R.layout.layout_normal, null);
        ((TextView) officialGroupHeader.findViewById(R.id.title)).setText("官方总群");
        boundGroupView = getLayoutInflater().inflate(R.layout.list_item_group_default, null);
        groupNameView = (TextView) boundGroupView.findViewById(R.id.groupName);
        groupSummaryView = (TextView) boundGroupView.findViewById(R.id.summary);
        groupLogoView = (ImageView) boundGroupView.findViewById(R.id.logo);
        countMemberView = (TextView) boundGroupView.findViewById(R.id.countMember);
        groupStatusView = (TextView) boundGroupView.findViewById(R.id.groupStatus);
        joinGroupButton = (Button) boundGroupView.findViewById(R.id.joinGroupBtn);
        joinGroupButton.setOnClickListener(new JoinBoundGroupListener(this));
        boundGroupView.setOnClickListener(new GroupItemClickListener(this));
        otherGroupsHeader = getLayoutInflater().inflate(R.layout.layout_normal, null);
        ((TextView) otherGroupsHeader.findViewById(R.id.title)).setText("其他群组");
        listView.addHeaderView(createGroupHeader);
        listView.addHeaderView(officialGroupHeader);
        listView.addHeaderView(boundGroupView);
        listView.addHeaderView(otherGroupsHeader);
        emptyText = (TextView) findViewById(R.id.empty);
        groupAdapter = new GroupAdapter(this, null);
        listView.setAdapter(groupAdapter);
        listView.setDividerHeight(0);
        createButton = (Button) findViewById(R.id.create_group_btn);
        createButton.setOnClickListener(new CreateButtonListener(this));
        createNormalButton = (Button) findViewById(R.id.createNormalButton);
        createNormalButton.setOnClickListener(new CreateNormalGroupListener(this));
        // Every inner section starts hidden; refreshGroupList or showEmptyState reveals the right
        // ones once data arrives.
        emptyView.setVisibility(View.GONE);
        createGroupHeader.findViewById(R.id.emptyView).setVisibility(View.GONE);
        officialGroupHeader.findViewById(R.id.title_layout).setVisibility(View.GONE);
        boundGroupView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        otherGroupsHeader.findViewById(R.id.title_layout).setVisibility(View.GONE);
    }

    private void refreshGroupList() {
        AppLog.debug(TAG, "teamBoundGroupInfos.size===" + boundGroups.size());
        // Every section is reset to hidden first so repeated loads start from the same state.
        createGroupHeader.findViewById(R.id.emptyView).setVisibility(View.GONE);
        officialGroupHeader.findViewById(R.id.title_layout).setVisibility(View.GONE);
        boundGroupView.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        otherGroupsHeader.findViewById(R.id.title_layout).setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Without an official group the create prompt is shown, and its button only when the
        // current user owns the team.
        if (selectedGroup == null) {
            createGroupHeader.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            if (teamInfo.getOwnerUid() == currentUser.getUid()) {
                createGroupButton.setVisibility(View.VISIBLE);
            } else {
                createGroupButton.setVisibility(View.GONE);
            }
        } else {
            // The official group is removed from the list so it appears once, in its header, not
            // again among the adapter rows.
            boundGroups.remove(selectedGroup);
            // A visible group shows its status text in place of the join button.
            if (ServiceLocator.get(GroupManager.class).isGroupVisible(selectedGroup
                    .getmGroupUID())) {
                joinGroupButton.setVisibility(View.GONE);
                groupStatusView.setVisibility(View.VISIBLE);
            } else {
                joinGroupButton.setVisibility(View.VISIBLE);
                groupStatusView.setVisibility(View.GONE);
            }
            GroupInfo groupInfo = selectedGroup.getmGroupInfo();
            groupNameView.setText(groupInfo.getGroup_name());
            groupSummaryView.setText(StringUtils.normalize(groupInfo.getSummary()));
            ImageLoadHelper.displayImage(groupInfo.getLogo(),
                    groupLogoView, R.drawable.default_group_icon);
            // Shows current and maximum members, for example 12 of 500 as "12/500".
            countMemberView.setText(String.format("%d/%d", Integer.valueOf(groupInfo
                    .getCur_mem_num()), Integer.valueOf(groupInfo.getMax_mem_num())));
            officialGroupHeader.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            boundGroupView.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            createButton.setVisibility(View.GONE);
        }
        // After the official group is taken out, an empty list shows the empty view with a create
        // button and the "no other groups" text while the list stays visible; e.g. a team with
        // only an official group ends here.
        if (boundGroups.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            createNormalButton.setVisibility(View.VISIBLE);
            createNormalButton.setSelected(true);
            emptyText.setText("无其他群组");
        } else {
            otherGroupsHeader.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        }
        Drawable createNormalBg = getResources().getDrawable(R.drawable.auth_btn_selector_main);
        // The create-normal button gets this background on every refresh, whatever the branches
        // above chose.
        createNormalButton.setBackground(createNormalBg);
        groupAdapter.setGroups(boundGroups);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Reached only when there is neither an official group nor any other group; the list is hidden
     * and only the empty view remains.
     */
    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Owners see both create buttons, with the normal one on the auth_btn_selector background;
        // others see only the normal one on the main background.
        if (teamInfo.getOwnerUid() == currentUser.getUid()) {
            createButton.setVisibility(View.VISIBLE);
            Drawable createNormalBg = getResources().getDrawable(R.drawable.auth_btn_selector);
            createNormalButton.setBackground(createNormalBg);
            createNormalButton.setVisibility(View.VISIBLE);
        } else {
            Drawable createNormalBg = getResources().getDrawable(R.drawable.auth_btn_selector_main);
            createNormalButton.setBackground(createNormalBg);
            createNormalButton.setVisibility(View.VISIBLE);
            createButton.setVisibility(View.GONE);
        }
        createNormalButton.setText("创建普通群");
    }

    /**
     * Shows a wait dialog and first fetches this one group's info by id; GroupUnbindCallback
     * receives the id to continue with.
     */
    private void unbindGroup(int groupUid) {
        LoadingDialogHelper.show("请稍候...", this);
        ServiceLocator.get(GroupManager.class).fetchGroupsByIds(new ArrayList<Integer>(Collections.singletonList(groupUid)),
                new GroupUnbindCallback(this, this, groupUid));
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The child screen's result code is taken as a group id, so only positive codes bind;
        // RESULT_OK (-1) and RESULT_CANCELED (0) are ignored. Request 101 binds with 1000 and
        // bindCallback, request 100 with 0 and unbindCallback, and request 102 reloads whatever
        // the code.
        if (requestCode == 101 && resultCode > 0) {
            nPendingGroupId = resultCode;
            ServiceLocator.get(TeamService.class).bindTeamGroup(teamId, nPendingGroupId,
                    1000, bindCallback);
        } else if (requestCode == 100 && resultCode > 0) {
            nPendingGroupId = resultCode;
            ServiceLocator.get(TeamService.class).bindTeamGroup(teamId, nPendingGroupId,
                    0, unbindCallback);
        } else if (requestCode == 102) {
            loadTeamAndGroups();
        }
    }

    /** Loads the team and its groups again. */
    public void reload() {
        loadTeamAndGroups();
    }

    /** The team's bound groups arrived (BoundGroupListCallback; null on failure). */
    public void onBoundGroupsLoaded(ArrayList<TeamBoundGroupInfo> groups) {
        // The loading view is hidden even on failure; a null list leaves the screen as it was.
        hideLoading();
        if (groups == null) {
            return;
        }
        boundGroups = groups;
        // Reset before the scan; if several groups are OFFICE_GROUP, the last one wins.
        selectedGroup = null;
        for (TeamBoundGroupInfo group : groups) {
            if (group.getmType() == TeamBoundGroupInfo.OFFICE_GROUP) {
                selectedGroup = group;
            }
        }
        // Covers a team that was not cached when loading began.
        if (teamInfo == null) {
            teamInfo = ServiceLocator.get(TeamService.class).getTeamInfo(teamId);
        }
        // The empty screen is used only when there is no group at all; a lone official group still
        // goes to refreshGroupList.
        if (selectedGroup == null && groups.isEmpty()) {
            showEmptyState();
        } else {
            refreshGroupList();
        }
    }

    /**
     * Static accessors let outside listener classes read these private fields.
     */
    public static int getTeamId(TeamGroupListActivity activity) {
        return activity.teamId;
    }

    public static TeamBoundGroupInfo getSelectedGroup(TeamGroupListActivity activity) {
        return activity.selectedGroup;
    }
}
