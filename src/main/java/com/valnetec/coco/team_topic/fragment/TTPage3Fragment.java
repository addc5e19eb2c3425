package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.AppAfterCallback;
import unnamed.AppLog;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.InitTokenTask;
import unnamed.PublicTokenCallback;
import unnamed.PublicTokenPageCallback;
import unnamed.ServiceLocator2;
import unnamed.TeamTopicService;
import unnamed.TokenLoadMoreListener;
import unnamed.TokenRefreshListener;
import unnamed.TokenTopicAdapter;
import unnamed.TokenTokenListener;

public class TTPage3Fragment extends BaseFragment {

	private static final String TAG = TTPage3Fragment.class.getSimpleName();

	private TokenTopicAdapter adapter;
	private int page = 0;

	private View rootView;

	private PullToRefreshListView listView;

	// Accessors used by the listener, callback and task classes.
	public static int setPage(TTPage3Fragment fragment, int page) {
		fragment.page = page;
		return page;
	}

	public static void requestPage(TTPage3Fragment fragment) {
		fragment.loadPage();
	}

	public static void requestAppCallback(TTPage3Fragment fragment) {
		fragment.registerAppCallback();
	}

	public static TokenTopicAdapter getAdapter(TTPage3Fragment fragment) {
		return fragment.adapter;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static PullToRefreshListView getListView(TTPage3Fragment fragment) {
		return fragment.listView;
	}

	public static void requestFirstPage(TTPage3Fragment fragment) {
		fragment.loadFirstPage();
	}

	public static int getPage(TTPage3Fragment fragment) {
		return fragment.page;
	}

	public static int incrementAndGetPage(TTPage3Fragment fragment) {
		return ++fragment.page;
	}

	public static TTPage3Fragment newInstance() {
		return new TTPage3Fragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		long startTime = System.currentTimeMillis();
		rootView = inflater.inflate(R.layout.t_page_three, container, false);

		initList();
		registerTokenListener();

		long endTime = System.currentTimeMillis();
		AppLog.debug(TAG, "TTPage3Fragment=========takes: %d", (endTime-startTime));

		return rootView;
	}

	private void initList() {
		adapter = new TokenTopicAdapter(getActivity());

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.topic_token_listview);
		listView.setCanRefresh(true);
		listView.setCanLoadMore(false);
		listView.setOnRefreshListener(new TokenRefreshListener(this));
		listView.setOnLoadMoreListener(new TokenLoadMoreListener(this));
		
		new InitTokenTask(this).execute();
	}

	@Override
	public void onDestroyView() {
		unregisterTokenListener();
		ServiceLocator2.unregister(this);
		super.onDestroyView();
	}

	private EventListener publicTokenListener = new TokenTokenListener(this);

	private void registerTokenListener() {
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN",
				publicTokenListener);
	}

	private void unregisterTokenListener() {
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN",
				publicTokenListener);
	}

	private void loadFirstPage() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.queryPublicTokens(1, 20, new PublicTokenCallback(this, this));
		
		page = 1;
		loadPage();
	}

	
	
	private void registerAppCallback() {
		CocoApplication app = CocoApplication.getInstance();
		app.post(new AppAfterCallback(this));
	}

	private void loadPage() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.queryPublicTokenPage(page, 20,
				new PublicTokenPageCallback(this, getActivity()));
	}

}
