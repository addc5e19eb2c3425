/*
 * Lists a clan's medals with pull-to-refresh, switching between a list layout and an empty-state
 * layout. launch passes the clan uid, an in-clan flag and the medal list as extras, and onCreate
 * sorts that list into the adapter and asks for a refresh after 200 ms. Both refresh layouts share
 * one ClanMedalRefreshHandler, and updateMedalList, reached through the static refreshMedalList,
 * picks the visible layout and re-sorts the new data into the adapter.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.pull.CocoPullHeaderV1;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import java.util.ArrayList;

import com.valnetec.core.manager.model.ClanMedalInfo;
import unnamed.MedalListAdapter;
import unnamed.BackClickListener;
import unnamed.MedalListRetryListener;
import unnamed.ClanMedalRefreshHandler;
import unnamed.MedalUtils;
import unnamed.PullRefreshHandler;

/**
 * 战队/游戏勋章列表
 * 
 */
public class ClanMedalListActivity extends BaseFinishActivity {

	private PtrFrameLayout listRefreshLayout; //勋章有数据的情况下，该控件展示PullToRefreshEdListView 
	private PtrFrameLayout emptyRefreshLayout; //勋章无数据的情况下，改控件展示ptr_empty
	private ListView medalListView;
	private View retryButton; //底部重试按钮
	private int clanUid; //战队id
	private boolean isInClan; //是否是在战队中
	private MedalListAdapter medalAdapter; //勋章列表adapter
	
	//下拉刷新listener
	private PullRefreshHandler refreshHandler = new ClanMedalRefreshHandler(this);

	public static PtrFrameLayout getEmptyRefreshLayout(ClanMedalListActivity activity) {
		return activity.emptyRefreshLayout;
	}

	/**
	 * The raw ArrayList is handed on unchanged to updateMedalList.
	 */
	public static void refreshMedalList(ClanMedalListActivity activity, ArrayList list) {
		activity.updateMedalList(list);
	}

	public static int getClanUid(ClanMedalListActivity activity) {
		return activity.clanUid;
	}

	/**
	 * 启动勋章列表界面
	 * 
	 * @param context
	 * @param isInClan 是不是在战队中
	 * @param list
	 */
	public static void launch(Context context, int clanUid, boolean isInClan, ArrayList<ClanMedalInfo> list) {
		// A uid of 0 or less starts nothing.
		if (clanUid > 0) {
			Intent i = new Intent(context, ClanMedalListActivity.class);
			i.putExtra("clan_uid", clanUid);
			i.putExtra("is_in_clan", isInClan);
			i.putExtra("medal_info_list", list);
			context.startActivity(i);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.clan_medals_list_actvity);
		// Missing extras default to uid 0 and false.
		clanUid = getIntent().getIntExtra("clan_uid", 0);
		isInClan = getIntent().getBooleanExtra("is_in_clan", false);
		// initViews must run first, since it finds medalListView and the layouts that the adapter
		// and autoRefreshDelayed use.
		initViews();
		ArrayList<ClanMedalInfo> medalList = getIntent().getParcelableArrayListExtra("medal_info_list");
		// The intent's list is sorted before the adapter gets it.
		MedalUtils.sortMedals(medalList);
		medalAdapter = new MedalListAdapter(this, this, medalList);
		medalListView.setAdapter(medalAdapter);
		// The first refresh is requested on the list layout after 200 ms, so new data is fetched
		// without a pull.
		listRefreshLayout.autoRefreshDelayed(200L);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();
	}

	// 初始化页面表现
	protected void initViews() {
		getTitleBar().setLeftImageClickListener(new BackClickListener(this)); //返回

		listRefreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame_layout); //有数据情况下刷新layout
		CocoPullHeaderV1 medalHeader = (CocoPullHeaderV1) findViewById(R.id.pull_header);
		listRefreshLayout.setPullHeader(medalHeader);
		// The same handler object serves both layouts.
		listRefreshLayout.setPtrHandler(refreshHandler); //刷新handler		
		medalListView = (ListView) findViewById(R.id.medals_listview); //勋章列表
		emptyRefreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame_empty);//无数据情况下刷新layout
		CocoPullHeaderV1 emptyRefreshHeader = (CocoPullHeaderV1) findViewById(R.id.pull_header_empty);
		emptyRefreshLayout.setPullHeader(emptyRefreshHeader);
		emptyRefreshLayout.setPtrHandler(refreshHandler); //刷新handler
		retryButton = findViewById(R.id.medal_empty_btn);
		retryButton.setOnClickListener(new MedalListRetryListener(this)); //底部重试按钮		
	}

	// 更新界面数据
	private void updateMedalList(ArrayList<ClanMedalInfo> medalList) {
		// A null or empty list shows the empty layout, with its own pull header, and hides the
		// list layout; otherwise the reverse.
		if (medalList == null || medalList.isEmpty()) {
			emptyRefreshLayout.setVisibility(View.VISIBLE);
			listRefreshLayout.setVisibility(View.GONE);
		} else {
			emptyRefreshLayout.setVisibility(View.GONE);
			listRefreshLayout.setVisibility(View.VISIBLE);
		}
		// The new list is sorted before it replaces the adapter's data, matching the order set in
		// onCreate.
		MedalUtils.sortMedals(medalList);
		medalAdapter.setMedalList(medalList);
		medalAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
