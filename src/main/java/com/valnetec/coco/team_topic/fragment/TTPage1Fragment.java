package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.FollowTeamNumTask;
import unnamed.FollowTeamUpdatedListener;
import com.valnetec.core.manager.impl.GameManager;
import unnamed.InstalledGameInfo;
import unnamed.TTPage1LoadMoreListener;
import unnamed.TTPage1RefreshListener;
import unnamed.TopicFollowHeaderClickListener;
import unnamed.TopicFollowHeaderTouchListener;
import unnamed.TopicRecommendCallback;
import unnamed.ServiceLocator2;
import unnamed.TeamTopicService;
import unnamed.TopicDeleteListener;
import unnamed.TopicEvent;
import unnamed.TopicInfo;
import unnamed.TopicListAdapter;
import unnamed.TopicsCallback;

public class TTPage1Fragment extends BaseFragment {


	private static final String TAG = TTPage1Fragment.class.getSimpleName();

	private int page = 1;

	private TopicListAdapter adapter;
	private View rootView;
	private View headerView;

	private View emptyView;
	private View loadingView;

	private PullToRefreshListView listView;
	
	private int followTeamNum = 0;

	// Accessors used by the listener, callback and task classes.
	public static void requestRefresh(TTPage1Fragment fragment) {
		fragment.refreshView2();
	}

	public static void deliverRecommendResult(TTPage1Fragment fragment, int result, String msg, List list) {
		fragment.handleRecommendResult(result, msg, list);
	}

	public static void requestTopicPage(TTPage1Fragment fragment) {
		fragment.loadTopicPage();
	}

	public static PullToRefreshListView getListView(TTPage1Fragment fragment) {
		return fragment.listView;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static int getPage(TTPage1Fragment fragment) {
		return fragment.page;
	}

	public static TopicListAdapter getAdapter(TTPage1Fragment fragment) {
		return fragment.adapter;
	}

	public static int getAndIncrementPage(TTPage1Fragment fragment) {
		return fragment.page++;
	}

	public static void requestInstalledGameTopics(TTPage1Fragment fragment) {
		fragment.loadInstalledGameTopics();
	}

	public static View getEmptyView(TTPage1Fragment fragment) {
		return fragment.emptyView;
	}

	public static TTPage1Fragment newInstance() {
		return new TTPage1Fragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		long startTime = System.currentTimeMillis();
		rootView = inflater.inflate(R.layout.t_page_one, container, false);

		initList();
		registerListeners();

		loadFollowTeamNum();

		listView.startRefresh();

		long endTime = System.currentTimeMillis();
		AppLog.debug(TAG, "TTPage1Fragment=========takes: %d", (endTime-startTime));

		return rootView;
	}

	private void loadInstalledGameTopics() {
		if (emptyView.getVisibility() != View.VISIBLE) {
			emptyView.setVisibility(View.VISIBLE);
		}
		GameManager gameManager = ServiceLocator2.get(GameManager.class);
		List<InstalledGameInfo> installedGames = gameManager.getRecordTypes();
		List<Integer> gameIds = new ArrayList<Integer>();
		for (InstalledGameInfo game : installedGames) {
			AppLog.debug(TAG, "installed game: %s", game);
			gameIds.add(game.getGameId());
		}
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.getRecommendTopics(gameIds, new TopicRecommendCallback(this, this));
	}

	private void updateEmptyState() {
		if (emptyView.getVisibility() != View.GONE) {
			emptyView.setVisibility(View.GONE);
		}
		loadTopicPage();
	}

	private void initList() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.topic_listview);
		listView.setCanRefresh(true);
		listView.setCanLoadMore(false);
		listView.setOnRefreshListener(new TTPage1RefreshListener(this));
		listView.setOnLoadMoreListener(new TTPage1LoadMoreListener(this));

		adapter = new TopicListAdapter(getActivity(), getActivity());
		initHeader();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initHeader() {
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_topic_follow, null, false);
		emptyView = headerView.findViewById(R.id.no_recommend);
		emptyView.setVisibility(View.GONE);
		loadingView = headerView.findViewById(R.id.loading_rl);
		loadingView.setVisibility(View.GONE);
		View addTeamView = headerView.findViewById(R.id.follow_section);
		addTeamView.setOnTouchListener(new TopicFollowHeaderTouchListener(this));
		View viewAllTeamsView = headerView.findViewById(R.id.view_all_teams);
		viewAllTeamsView.setOnClickListener(new TopicFollowHeaderClickListener(this));
		listView.addHeaderView(headerView);
	}

	private void loadTopicPage() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.getTopicsByPage(page, 20, new TopicsCallback(this, this));
	}

	private void loadFollowTeamNum() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		int isFocus = service.getFollowTeamCount();

		FollowTeamNumTask	task = new FollowTeamNumTask(this, isFocus);
		task.execute();
	}

	private void refreshView2() {
		page = 1;
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		followTeamNum = service.getFollowTeamCount();
		AppLog.debug(TAG, "refreshView()=======followTeamNum=%d", followTeamNum);
		if (followTeamNum == 0) {
			loadInstalledGameTopics();
		} else {
			updateEmptyState();
		}
	}

	private void handleRecommendResult(int result, String msg, List<TopicInfo> recommendTopicList) {
		if (result == 0) {
			listView.setRefreshState(5);
			logTopicTitles("get recommend topic list", recommendTopicList);
			adapter.setData(recommendTopicList);
			adapter.notifyDataSetChanged();
		} else {
			listView.setRefreshState(6);
			AppLog.error(TAG, "get recommend topic list failed[code=%d, msg=%s, recommendTopicList=%s]", result, msg, recommendTopicList);
		}
	}

	private void logTopicTitles(String logPrefix, List<TopicInfo> list) {
		StringBuffer buffer = new StringBuffer();
		for (TopicInfo topicInfo : list) {
			buffer.append(topicInfo.getTitle());
			buffer.append(",");
		}
		AppLog.debug(TAG, "%s: %s", logPrefix, buffer.toString());
	}

	private EventListener<TopicEvent> topicDeleteListener = new TopicDeleteListener(this);

	private EventListener followUpdateListener = new FollowTeamUpdatedListener(this);
	
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
		unregisterListeners();
    }

	private void registerListeners() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_DELETE",
				topicDeleteListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_FOLLOW_TEAM_UPDATED",
				followUpdateListener);
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_TOPIC_DELETE", topicDeleteListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_FOLLOW_TEAM_UPDATED", followUpdateListener);
	}

}
