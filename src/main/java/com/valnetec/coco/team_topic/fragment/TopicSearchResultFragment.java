package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.SearchTopicAdapter;
import unnamed.SearchTopicCallback;
import unnamed.SearchTopicLoadMoreListener;
import unnamed.SearchTopicMoreCallback;
import unnamed.SearchTopicRefreshListener;
import unnamed.ServiceLocator2;
import unnamed.TeamTopicService;

public class TopicSearchResultFragment extends BaseFragment {

	private SearchTopicAdapter adapter;

	private PullToRefreshListView listView;
	private View emptyView;
	private TextView titleText;
	private int page = 1;
	private String query;

	// Accessors used by the listener and callback classes.
	public static void requestReload(TopicSearchResultFragment fragment) {
		fragment.reloadResults();
	}

	public static void requestMore(TopicSearchResultFragment fragment) {
		fragment.loadMore();
	}

	public static PullToRefreshListView getListView(TopicSearchResultFragment fragment) {
		return fragment.listView;
	}

	public static View getEmptyView(TopicSearchResultFragment fragment) {
		return fragment.emptyView;
	}

	public static SearchTopicAdapter getAdapter(TopicSearchResultFragment fragment) {
		return fragment.adapter;
	}

	public static int getAndIncrementPage(TopicSearchResultFragment fragment) {
		return fragment.page++;
	}

	public static TopicSearchResultFragment newInstance(String query) {
		TopicSearchResultFragment fragment = new TopicSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("query", query);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		query = getArguments().getString("query");
		View root = inflater.inflate(R.layout.fragment_search_topic, container, false);
		bindViews(root);
		reloadResults();
		return root;
	}

	private void bindViews(View root) {
		emptyView = root.findViewById(R.id.search_empty);
		titleText = (TextView) root.findViewById(R.id.query_text);
		String queryTitle = query;
		if (queryTitle.length() > 10) {
			queryTitle = queryTitle.substring(0, 10) + "...";
		}
		titleText.setText(String.format("暂无“%s”相关的话题", queryTitle));

		listView = (PullToRefreshListView) root.findViewById(R.id.search_topic_listview);
		listView.setOnRefreshListener(new SearchTopicRefreshListener(this));
		listView.setOnLoadMoreListener(new SearchTopicLoadMoreListener(this));
		adapter = new SearchTopicAdapter(getActivity(), query);
		listView.setAdapter(adapter);
	}

	private void reloadResults() {
		page = 1;
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.searchTopics(query, page, 20, new SearchTopicCallback(this, this));
	}

	private void loadMore() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.searchTopics(query, page, 20, new SearchTopicMoreCallback(this, this));
	}
	
}
