/*
 * Shows a team's bound chat groups in one ListView: four header views (a create prompt, the
 * official-group title, the official group's own row and the other-groups title) sit above a
 * LinkedGroupAdapter of the remaining groups. onCreate stores the team_id extra and builds the
 * views hidden. loadTeamData then asks TeamService for the groups, and the answer comes back
 * through onGroupsLoaded. That method picks the OFFICE_GROUP entry into pendingLinkedGroup and
 * chooses between showNoGroupsState and updateLinkedGroupViews. onActivityResult turns a picked
 * group id into a local entry and a linkGroup request, and removals from the adapter return
 * through onLinkedGroupRemoved.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Intent;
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

import unnamed.AddGroupCallback;
import unnamed.AddGroupClickListener;
import unnamed.BottomClickListener;
import unnamed.OfficialGroupClickListener;
import unnamed.AccountInfo;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;
import unnamed.ResultCallback3;
import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.ImageLoadHelper;
import unnamed.LinkGroupCallback;
import unnamed.LinkedGroupAdapter;
import unnamed.LinkedGroupClickListener;
import unnamed.LinkedGroupRemoveListener;
import unnamed.LoadGroupCallback;
import unnamed.LoadTeamCallback;
import unnamed.LoadingDialogHelper;
import unnamed.BackClickListener;
import unnamed.UserManager;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.TeamInfo2;
import unnamed.TeamService;
import unnamed.UnlinkClickListener;

public class TeamGroupManagerActivity extends BaseFinishActivity implements
		LinkedGroupRemoveListener {
	public static final String TAG = TeamGroupManagerActivity.class
			.getSimpleName();

	/**
	 * Stays -1 when the launching intent carries no team_id extra.
	 */
	private int teamId = -1;
	/** 其他群组 */
	private ArrayList<TeamBoundGroupInfo> linkedGroups = new ArrayList<TeamBoundGroupInfo>();
	/** 官方总群 */
	private TeamBoundGroupInfo pendingLinkedGroup;

	/**
	 * Last group id handed back by a picker, read from the result code in onActivityResult.
	 */
	private int selectedGroupId = -1;

	private TeamInfo2 teamData;
	private AccountInfo currentMember;

	private TextView emptyText;
	private View emptyView;
	private View createHeaderView;
	private Button createGroupButton;
	private View linkedHeaderView;
	private View linkedGroupView;
	private TextView linkedGroupNameText;
	private TextView linkedGroupSummaryText;
	private ImageView linkedGroupLogo;
	private TextView linkedGroupMemberCountText;
	private TextView linkedGroupOwnerText;
	private Button unlinkButton;

	private View otherGroupsHeaderView;

	private LinkedGroupAdapter groupAdapter;
	private ListView groupListView;

	private Button addGroupButton;
	private Button bottomButton;

	/**
	 * Each callback is built with this activity; loadTeamCallback is the one passed to
	 * TeamService.loadGroups, and its result reaches onGroupsLoaded.
	 */
	private ResultCallback3 loadTeamCallback = new LoadTeamCallback(this, this);

	/**
	 * linkGroupCallback answers the official-group link request and addGroupCallback the
	 * ordinary-group one; both are passed to TeamService.linkGroup in onActivityResult.
	 */
	ResultCallback3 linkGroupCallback = new LinkGroupCallback(this, this);
	ResultCallback3 addGroupCallback = new AddGroupCallback(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_team_group_manager);
		// The id must be set before initViews, because the adapter is constructed with teamId
		// there.
		setTeamId(getIntent().getIntExtra("team_id", -1));

		super.onCreate(savedInstanceState);
		initViews();
		this.loadTeamData();
	}

	/**
	 * teamData and currentMember are read synchronously and later dereferenced by the owner
	 * checks. The group list comes back asynchronously to onGroupsLoaded, which also hides the
	 * loading dialog shown here.
	 */
	private void loadTeamData() {
		TeamService teamService = ServiceLocator.getService(TeamService.class);
		this.teamData = teamService.getTeamInfo(this.teamId);
		UserManager acctService = ServiceLocator
				.getService(UserManager.class);
		this.currentMember = acctService.getCurrentUser();
		showLoading("正在加载…");
		teamService.loadGroups(this.teamId, 0, 10, this.loadTeamCallback);
	}

	/**
	 * Builds every header and hides their contents, so nothing shows until a group load finishes.
	 */
	public void initViews() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title);
		titleBar.setMiddleTitle(R.string.add_group);
		titleBar.setLeftImageClickListener(new BackClickListener(this));

		this.groupListView = (ListView) findViewById(R.id.list);
		this.emptyView = findViewById(R.id.empty_group_view);
		this.createHeaderView = getLayoutInflater().inflate(
				R.layout.view_team_group_create_header, null);
		this.createGroupButton = (Button) this.createHeaderView
				.findViewById(R.id.add_group_button);
		this.createGroupButton
				.setOnClickListener(new OfficialGroupClickListener(this));
		this.linkedHeaderView = getLayoutInflater().inflate(
				R.layout.view_team_group_header, null);
		((TextView) this.linkedHeaderView
				.findViewById(R.id.linked_group_header_title)).setText("官方总群");
		this.linkedGroupView = getLayoutInflater().inflate(
				R.layout.view_team_group_list_item, null);
		this.linkedGroupNameText = (TextView) this.linkedGroupView
				.findViewById(R.id.group_name);
		this.linkedGroupSummaryText = (TextView) this.linkedGroupView
				.findViewById(R.id.summary_text);
		this.linkedGroupLogo = (ImageView) this.linkedGroupView
				.findViewById(R.id.group_logo);
		this.linkedGroupMemberCountText = (TextView) this.linkedGroupView
				.findViewById(R.id.member_count_text);
		this.linkedGroupOwnerText = (TextView) this.linkedGroupView
				.findViewById(R.id.group_owner);
		this.unlinkButton = (Button) this.linkedGroupView
				.findViewById(R.id.unlink_button);
		this.unlinkButton.setOnClickListener(new UnlinkClickListener(this));
		this.unlinkButton.setText("解除关联");
		this.linkedGroupView
				.setOnClickListener(new LinkedGroupClickListener(this));
		this.otherGroupsHeaderView = getLayoutInflater().inflate(
				R.layout.view_team_group_header, null);
		((TextView) this.otherGroupsHeaderView
				.findViewById(R.id.linked_group_header_title)).setText("其他群组");
		// Header order here is display order: create prompt, official title, official row,
		// other-groups title, then the adapter's rows. They are added before setAdapter, which
		// older ListView versions require.
		this.groupListView.addHeaderView(this.createHeaderView);
		this.groupListView.addHeaderView(this.linkedHeaderView);
		this.groupListView.addHeaderView(this.linkedGroupView);
		this.groupListView.addHeaderView(this.otherGroupsHeaderView);

		this.emptyText = (TextView) findViewById(R.id.empty_text);
		// Starts with no list; updateLinkedGroupViews hands it linkedGroups through setGroups.
		this.groupAdapter = new LinkedGroupAdapter(this, this.teamId, null);
		this.groupAdapter.setRemoveListener(this);
		this.groupListView.setAdapter(this.groupAdapter);
		this.groupListView.setDividerHeight(0);
		this.addGroupButton = (Button) findViewById(R.id.add_group_button);
		this.addGroupButton.setOnClickListener(new AddGroupClickListener(this));
		this.bottomButton = (Button) findViewById(R.id.bottom_tip);
		this.bottomButton.setOnClickListener(new BottomClickListener(this));
		this.emptyView.setVisibility(View.GONE);
		this.createHeaderView.findViewById(R.id.empty_group_view).setVisibility(
				View.GONE);
		this.linkedHeaderView.findViewById(R.id.linked_group_items).setVisibility(
				View.GONE);
		this.linkedGroupView.findViewById(R.id.linked_group_view).setVisibility(
				View.GONE);
		this.otherGroupsHeaderView.findViewById(R.id.linked_group_items)
				.setVisibility(View.GONE);
	}

	/**
	 * Requires teamData and currentMember to be non-null. With no official group it shows the
	 * create prompt, and offers the create button only when the current user owns the team.
	 * Otherwise it fills the official row and removes that entry from linkedGroups so the adapter
	 * does not list it a second time. The other-groups section is then shown, or replaced by the
	 * empty text, and the adapter is rebound.
	 */
	private void updateLinkedGroupViews() {
		this.emptyView.setVisibility(View.GONE);
		this.groupListView.setVisibility(View.VISIBLE);
		if (this.pendingLinkedGroup == null) {
			this.createHeaderView.findViewById(R.id.empty_group_view)
					.setVisibility(View.VISIBLE);
			this.linkedHeaderView.findViewById(R.id.linked_group_items)
					.setVisibility(View.GONE);
			this.linkedGroupView.findViewById(R.id.linked_group_view)
					.setVisibility(View.GONE);
			if (this.teamData.getOwnerUid() == this.currentMember.getUid()) {
				this.createGroupButton.setVisibility(View.VISIBLE);
			} else {
				this.createGroupButton.setVisibility(View.GONE);
			}
		} else {
			// linkedGroups still holds the official entry when it comes straight from
			// onGroupsLoaded; the remove does nothing if the entry is absent.
			this.linkedGroups.remove(this.pendingLinkedGroup);
			this.createHeaderView.findViewById(R.id.empty_group_view)
					.setVisibility(View.GONE);
			GroupInfo groupInfo = this.pendingLinkedGroup.getmGroupInfo();
			this.linkedGroupNameText.setText(groupInfo.getGroup_name());
			this.linkedGroupSummaryText.setText(StringUtils.normalize(groupInfo
					.getSummary()));
			ImageLoadHelper.displayImage(groupInfo.getLogo(), this.linkedGroupLogo,
					R.drawable.group_default_icon);
			// Shows current over maximum members; for example, 12 of 200 renders as 12/200.
			this.linkedGroupMemberCountText.setText(String.format("%d/%d",
					groupInfo.getCur_mem_num(), groupInfo.getMax_mem_num()));
			this.linkedHeaderView.findViewById(R.id.linked_group_items)
					.setVisibility(View.VISIBLE);
			this.linkedGroupView.findViewById(R.id.linked_group_view)
					.setVisibility(View.VISIBLE);
			// Once an official group exists, the add button stays hidden.
			this.addGroupButton.setVisibility(View.GONE);
		}
		// Counts only the other groups, since the official entry was removed above.
		if (this.linkedGroups.size() == 0) {
			this.emptyView.setVisibility(View.VISIBLE);
			this.bottomButton.setVisibility(View.VISIBLE);
			this.otherGroupsHeaderView.findViewById(R.id.linked_group_items)
					.setVisibility(View.GONE);
			this.emptyText.setText("未设置其他群组");
		} else {
			this.otherGroupsHeaderView.findViewById(R.id.linked_group_items)
					.setVisibility(View.VISIBLE);
		}
		this.bottomButton.setBackground(getResources().getDrawable(
				R.drawable.group_info_bottom_bg));
		this.groupAdapter.setGroups(this.linkedGroups);
		this.groupAdapter.notifyDataSetChanged();
	}

	/**
	 * Used when the team has no bound group at all. The whole list is hidden and only the empty
	 * view and bottom button remain; owners also get the add button and the other bottom
	 * background.
	 */
	private void showNoGroupsState() {
		this.groupListView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
		if (this.teamData.getOwnerUid() == this.currentMember.getUid()) {
			this.addGroupButton.setVisibility(View.VISIBLE);
			this.bottomButton.setVisibility(View.VISIBLE);
			this.bottomButton.setBackground(getResources().getDrawable(
					R.drawable.group_info_bottom_last_bg));
		} else {
			this.bottomButton.setVisibility(View.VISIBLE);
			this.addGroupButton.setVisibility(View.GONE);
			this.bottomButton.setBackground(getResources().getDrawable(
					R.drawable.group_info_bottom_bg));
		}
	}

	/**
	 * Wraps the single id in a list for fetchGroupsByIds and shows a blocking loading dialog. The
	 * result goes to a LoadGroupCallback that also carries groupId.
	 */
	private void loadGroupData(int groupId) {
		LoadingDialogHelper.show("请稍候...", this);
		GroupManager groupMgr = ServiceLocator
				.getService(GroupManager.class);
		groupMgr.fetchGroupsByIds(new ArrayList<Integer>(Collections.singletonList(groupId)),
				new LoadGroupCallback(this, this, groupId));
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode carries the picked group id, not RESULT_OK. RESULT_OK is -1 and
		// RESULT_CANCELED is 0, so only a positive id is accepted. Request code 101 binds the
		// official group and 100 an ordinary one.
		if (requestCode == 101
				&& resultCode > 0) {
			this.selectedGroupId = resultCode;
			// An existing official binding is reused and only its group id and info are replaced,
			// so at most one official group exists locally.
			if (this.pendingLinkedGroup == null) {
				this.pendingLinkedGroup = new TeamBoundGroupInfo();
				this.pendingLinkedGroup.setmBarID(this.teamId);
				this.pendingLinkedGroup.setmGroupUID(this.selectedGroupId);
				// OFFICE_GROUP marks the official binding and must match the type sent to
				// linkGroup below.
				this.pendingLinkedGroup.setmType(TeamBoundGroupInfo.OFFICE_GROUP);
			}
			// Needed for the reuse case, where the existing entry still holds the previous group
			// id.
			this.pendingLinkedGroup.setmGroupUID(this.selectedGroupId);
			// Group details come from a synchronous GroupManager lookup, so the entry has its info
			// before linkGroup answers.
			GroupInfo groupInfo = ServiceLocator
					.getService(GroupManager.class).getGroupInfo(
							this.selectedGroupId);
			this.pendingLinkedGroup.setmGroupInfo(groupInfo);
			ServiceLocator.getService(TeamService.class).linkGroup(this.teamId,
					this.selectedGroupId, 1000, this.linkGroupCallback);
		} else if (requestCode == 100
				&& resultCode > 0) {
			this.selectedGroupId = resultCode;
			TeamBoundGroupInfo group = new TeamBoundGroupInfo();
			group.setmBarID(this.teamId);
			group.setmGroupUID(this.selectedGroupId);
			group.setmType(TeamBoundGroupInfo.NORMAL_GROUP);
			GroupInfo groupInfo = ServiceLocator
					.getService(GroupManager.class).getGroupInfo(
							this.selectedGroupId);
			group.setmGroupInfo(groupInfo);
			// Added to the local list before linkGroup answers.
			this.linkedGroups.add(group);
			ServiceLocator.getService(TeamService.class).linkGroup(this.teamId,
					this.selectedGroupId,
					0,
					this.addGroupCallback);
		}
	}

	@Override
	public void onLinkedGroupRemoved(int position, TeamBoundGroupInfo group) {
		// Removes by equality on the entry itself. The screen state is reconsidered only when the
		// last other group is gone: with no official group this gives the full empty state,
		// otherwise the empty text under the official row.
		this.linkedGroups.remove(group);
		this.groupAdapter.notifyDataSetChanged();
		if (this.linkedGroups.size() == 0) {
			if (this.pendingLinkedGroup == null) {
				showNoGroupsState();
			} else {
				updateLinkedGroupViews();
			}
		}
	}

	/** Loads the team and its groups again. */
	public void reload() {
		loadTeamData();
	}

	/** The team's bound groups arrived (LoadTeamCallback; null on failure). */
	public void onGroupsLoaded(ArrayList<TeamBoundGroupInfo> groups) {
		hideLoading();
		if (groups == null) {
			return;
		}
		// The callback's list replaces the local one and may still contain the official entry,
		// which updateLinkedGroupViews removes.
		linkedGroups = groups;
		pendingLinkedGroup = null;
		// If several entries are OFFICE_GROUP, the last one wins and the others stay in the list.
		for (TeamBoundGroupInfo group : groups) {
			if (group.getmType() == TeamBoundGroupInfo.OFFICE_GROUP) {
				pendingLinkedGroup = group;
			}
		}
		// Refetched because the synchronous read in loadTeamData may have returned null, and the
		// owner checks in both view methods dereference teamData.
		if (teamData == null) {
			teamData = ServiceLocator.getService(TeamService.class).getTeamInfo(teamId);
		}
		// Example: a list holding only the official group is not empty, so it goes to
		// updateLinkedGroupViews, which removes that entry and then shows the no-other-groups
		// text.
		if (pendingLinkedGroup == null && groups.isEmpty()) {
			showNoGroupsState();
		} else {
			updateLinkedGroupViews();
		}
	}

	/**
	 * Static read access to private state for code outside this class.
	 */
	public static int getTeamId(TeamGroupManagerActivity activity) {
		return activity.teamId;
	}

	public static TeamBoundGroupInfo getOfficialGroup(TeamGroupManagerActivity activity) {
		return activity.pendingLinkedGroup;
	}
}
