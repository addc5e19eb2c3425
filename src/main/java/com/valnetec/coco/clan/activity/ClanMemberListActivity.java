/*
 * Shows a clan's members in a pull-to-refresh list, with the title and adminLimit chosen from the
 * member type passed by launch. onCreate reads the type and clan uid, sets the title, builds the
 * list and calls startRefresh on it. loadMembers resets memberList and asks ClanService for a page
 * whose result goes to ClanMemberLoadCallback. A member-list-update listener is registered only
 * between onResume and onPause, and the static accessors give code outside the class access to the
 * state and to loadMembers.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import com.valnetec.core.manager.model.ClanMemberInfo;
import unnamed.ClanService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.MemberEventListener;
import unnamed.ClanMemberAdapter;
import unnamed.BackClickListener;
import unnamed.MemberListHeaderClickListener;
import unnamed.MemberListItemClickListener;
import unnamed.MemberListRefreshListener;
import unnamed.ClanMemberLoadCallback;
import unnamed.ServiceLocator;

/**
 * 战队成员列表页面，展示不同身份的战队成员
 * 
 */
public class ClanMemberListActivity extends BaseFinishActivity {
	/**
	 * 99 for the leader and sub-leader types, -1 for every other type; read through getAdminLimit.
	 */
	private int adminLimit = -1; //战队管理角色边界
	private PullToRefreshListView memberListView;
	private ClanMemberAdapter memberAdapter;
	private List<ClanMemberInfo> memberList;
	private String memberType;// 成员类型
	private int clanUid;// 战队uid
	private String titleText;
	private EventListener memberEventListener = new MemberEventListener(this);

	/**
	 * 启动ClanMemberListActivity
	 * 
	 * @param context
	 */
	public static void launch(Context context, String memberType, int clanUid) {
		Intent intent = new Intent(context, ClanMemberListActivity.class);
		intent.putExtra("type", memberType);
		// The key is "clan_Uid" with a capital U, and onCreate must read the same spelling.
		intent.putExtra("clan_Uid", clanUid);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clan_member_manager_activity);
		if (getIntent() != null) {
			memberType = getIntent().getStringExtra("type");
			// Without the extra the uid is -1.
			clanUid = getIntent().getIntExtra("clan_Uid", -1);
		}
		// resolveTitle must run before initTitleBar, which shows titleText.
		resolveTitle(memberType);
		initTitleBar();
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is removed in onPause, so updates that arrive while another screen is on
		// top are not delivered to it.
		registerMemberEvents();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		unregisterMemberEvents();
	}
	private void resolveTitle(String memberType) {
		// For example, "sub_leader" gives the sub-leader title and 99, while "remove", as sent by
		// ClanManagerActivity, falls through to the member-management title and -1, as does a null
		// type.
		if ("leader".equals(memberType)) {
			titleText = getResources().getString(R.string.clan_leader_title);
			this.adminLimit = 99; //战队长
		} else if ("normal".equals(memberType)) {
			titleText = getResources().getString(R.string.clan_members_title);
			this.adminLimit = -1;//普通成员
		} else if ("sub_leader".equals(memberType)) {
			titleText = getResources().getString(R.string.clan_sub_leader_title);
			this.adminLimit = 99; //副队长
		} else {
			titleText = getResources().getString(R.string.clan_member_mg_title);
			this.adminLimit = -1;//踢人
		}
	}

	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) this.findViewById(R.id.title_bar);
		titleBar.setMiddleTitle(titleText);
		titleBar.setLeftImageClickListener(new BackClickListener(this));// 返回键
	}

	protected void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent; its search button gets its own click listener.
		View listHeardView = inflater.inflate(R.layout.clan_member_list_header, null);
		listHeardView.findViewById(R.id.search).setOnClickListener(new MemberListHeaderClickListener(this));
		memberListView = (PullToRefreshListView) findViewById(R.id.clan_members_list);
		memberListView.setDividerHeight(0);// 去掉Item之间的分隔
		memberListView.addHeaderView(listHeardView);

		memberListView.setOnRefreshListener(new MemberListRefreshListener(this));

		// The adapter gets the type and uid and is always set manageable, whatever the type.
		memberAdapter = new ClanMemberAdapter(this, memberType, clanUid);
		memberAdapter.setManageable(true);
		memberListView.setAdapter(memberAdapter);
		memberListView.setOnItemClickListener(new MemberListItemClickListener(this));
		// startRefresh is called only after the adapter and all listeners are attached.
		memberListView.startRefresh();
	}

	private void setupOptionalHeader() {
	}

	// 加载成员列表
	private void loadMembers(int offset, int count) {
		// memberList is replaced with a new empty list before the request, and setMemberList lets
		// the result replace it again.
		memberList = new ArrayList<ClanMemberInfo>();
		ClanService clanService = ServiceLocator.get(ClanService.class);
		// offset and count pass through unchanged to ClanService.
		clanService.loadClanMembers(offset, count, new ClanMemberLoadCallback(this, this));
	}

	private void registerMemberEvents() {
		EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", memberEventListener);
	}
	
	private void unregisterMemberEvents() {
		EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", memberEventListener);
	}
	
	public static int getClanUid(ClanMemberListActivity activity) {
		return activity.clanUid;
	}

	/**
	 * The raw List is stored as it is given.
	 */
	public static List setMemberList(ClanMemberListActivity clanMemberListActivity, List list) {
		clanMemberListActivity.memberList = list;
		return list;
	}

	public static void loadMembersFor(ClanMemberListActivity clanMemberListActivity, int start_index, int max) {
		clanMemberListActivity.loadMembers(start_index, max);
	}

	public static String getMemberType(ClanMemberListActivity clanMemberListActivity) {
		return clanMemberListActivity.memberType;
	}

	public static int getAdminLimit(ClanMemberListActivity clanMemberListActivity) {
		return clanMemberListActivity.adminLimit;
	}

	public static PullToRefreshListView getMemberListView(ClanMemberListActivity clanMemberListActivity) {
		return clanMemberListActivity.memberListView;
	}

	public static void callSetupOptionalHeader(ClanMemberListActivity clanMemberListActivity) {
		// This only calls an empty method and does not reload anything.
		clanMemberListActivity.setupOptionalHeader();
	}

	public static List getMemberList(ClanMemberListActivity clanMemberListActivity) {
		return clanMemberListActivity.memberList;
	}

	public static ClanMemberAdapter getMemberAdapter(ClanMemberListActivity clanMemberListActivity) {
		return clanMemberListActivity.memberAdapter;
	}
}
