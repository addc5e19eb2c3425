package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.AppLog;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.FollowTeamTask;
import unnamed.FollowTopicAdapter;
import unnamed.FollowUpdateListener;
import unnamed.LoadPageTask;
import unnamed.LoadTopicsTask;
import unnamed.RoleChangeListener;
import unnamed.ServiceLocator2;
import unnamed.TeamTopicService;
import unnamed.TopicFollowHeaderClickListener;
import unnamed.TopicFollowHeaderTouchListener;
import unnamed.TopicLoadMoreListener;
import unnamed.TopicRefreshListener;
import unnamed.FollowedTeamsCallback;

public class TTPage2Fragment extends BaseFragment {

	private static final String TAG = TTPage2Fragment.class.getSimpleName();

	private FollowTopicAdapter adapter;
	
	private int page = 0;

	private View rootView;

	private View headerView;

	private View emptyView;
	private View loadingView;

	private PullToRefreshListView listView;

	// Accessors used by the listener, callback and task classes.
	public static int getPage(TTPage2Fragment fragment) {
		return fragment.page;
	}

	public static int setPage(TTPage2Fragment fragment, int page) {
		fragment.page = page;
		return page;
	}

	public static FollowTopicAdapter getAdapter(TTPage2Fragment fragment) {
		return fragment.adapter;
	}

	public static void requestPage(TTPage2Fragment fragment, int pageToLoad) {
		fragment.loadPage(pageToLoad);
	}

	public static void requestTopics(TTPage2Fragment fragment) {
		fragment.loadTopics();
	}

	public static void requestEmptyStateUpdate(TTPage2Fragment fragment) {
		fragment.updateEmptyState();
	}

	public static PullToRefreshListView getListView(TTPage2Fragment fragment) {
		return fragment.listView;
	}

	public static int incrementAndGetPage(TTPage2Fragment fragment) {
		return ++fragment.page;
	}

	public static TTPage2Fragment newInstance() {
		return new TTPage2Fragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		long startTime = System.currentTimeMillis();
		rootView = inflater.inflate(R.layout.t_page_two, container, false);

		initList();

		long endTime = System.currentTimeMillis();
		AppLog.debug(TAG, "TTPage2Fragment=========takes: %d", (endTime-startTime));

		return rootView;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_FOLLOW_TEAM_UPDATED",
				followUpdateListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_TEAM_ON_ROLE_CHANGE",
				roleChangeListener);
		loadTopics();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_FOLLOW_TEAM_UPDATED", followUpdateListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.SystemMessageEvent.TYPE_TEAM_ON_ROLE_CHANGE", roleChangeListener);
	}

	private void initList() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.topic_follow_listview);
		listView.setCanRefresh(true);
		listView.setCanLoadMore(false);
		listView.setOnRefreshListener(new TopicRefreshListener(this));
		listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));

		adapter = new FollowTopicAdapter(getActivity());
		initHeader();
		listView.setAdapter(adapter);

		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		int isFocus = service.getFollowTeamCount();
		FollowTeamTask task = new FollowTeamTask(this, isFocus);
		task.execute();
	}

	private void initHeader() {
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_topic_follow, null, false);
		View addTeamView = headerView.findViewById(R.id.follow_section);
		addTeamView.setOnTouchListener(new TopicFollowHeaderTouchListener(this));
		View viewAllTeamsView = headerView.findViewById(R.id.view_all_teams);
		viewAllTeamsView.setOnClickListener(new TopicFollowHeaderClickListener(this));
		
		emptyView = headerView.findViewById(R.id.no_recommend);
		emptyView.setVisibility(View.GONE);
		loadingView = headerView.findViewById(R.id.loading_rl);
		loadingView.setVisibility(View.GONE);
		listView.addHeaderView(headerView);
	}

	private void loadTopics() {
		LoadTopicsTask task = new LoadTopicsTask(this);
		task.execute();
	}

	private void updateEmptyState() {
		int count = adapter.getItems().size();
		if (count <= 3) {
			if (count == 0) {
				emptyView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
			}
			TeamTopicService	service = ServiceLocator2.get(TeamTopicService.class);
			service.queryFollowedTeams(new FollowedTeamsCallback(this, getActivity()));
		} else {
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}
	}

	private void loadPage(final int pageToLoad) {
		AppLog.debug(TAG, "=============flipPage() page=%d", pageToLoad);
		LoadPageTask task = new LoadPageTask(this, pageToLoad);
		task.execute();
	}
	
	private EventListener roleChangeListener = new RoleChangeListener(this);

	private EventListener followUpdateListener = new FollowUpdateListener(this);
	
	

	public static View getEmptyView(TTPage2Fragment fragment) {
		return fragment.emptyView;
	}

	public static View getLoadingView(TTPage2Fragment fragment) {
		return fragment.loadingView;
	}
}
