package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.SearchTeamAdapter;
import unnamed.SearchTeamLoadMoreListener;
import unnamed.SearchTeamRefreshListener;
import unnamed.SearchTeamCallback;
import unnamed.SearchTeamMoreCallback;
import unnamed.ServiceLocator2;
import unnamed.TeamTopicService;

public class TeamSearchResultFragment extends BaseFragment {


    public SearchTeamAdapter adapter;

	private PullToRefreshListView listView;
	private View emptyView;
	private int page = 1;
	private String query;

	// Accessors used by the listener and callback classes.
	public static void requestReload(TeamSearchResultFragment fragment) {
		fragment.reloadResults();
	}

	public static void requestMore(TeamSearchResultFragment fragment) {
		fragment.loadMore();
	}

	public static PullToRefreshListView getListView(TeamSearchResultFragment fragment) {
		return fragment.listView;
	}

	public static View getEmptyView(TeamSearchResultFragment fragment) {
		return fragment.emptyView;
	}

	public static int getAndIncrementPage(TeamSearchResultFragment fragment) {
		return fragment.page++;
	}

	public static TeamSearchResultFragment newInstance(String query) {
		TeamSearchResultFragment fragment = new TeamSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("query", query);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		query = getArguments().getString("query");
		View root = inflater.inflate(R.layout.fragment_search_team, container, false);
		bindViews(root);
		search();
		return root;
	}

	private void bindViews(View root) {
		emptyView = root.findViewById(R.id.search_empty);
		TextView titleView = (TextView) root.findViewById(R.id.query_text);
		String queryTitle = query;
		if (queryTitle.length() > 10) {
			queryTitle = queryTitle.substring(0, 10) + "...";
		}
		titleView.setText(String.format("暂无“%s”相关的圈子", queryTitle));

		listView = (PullToRefreshListView) root.findViewById(R.id.search_team_listview);
		listView.setOnRefreshListener(new SearchTeamRefreshListener(this));
		listView.setOnLoadMoreListener(new SearchTeamLoadMoreListener(this));
		adapter = new SearchTeamAdapter(getActivity(), query);
		listView.setAdapter(adapter);
	}

	private void reloadResults() {
		page = 1;
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.searchTeams(query, page, 20,
				new SearchTeamCallback(this, this));
	}

	private void loadMore() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		service.searchTeams(query, page, 20,
				new SearchTeamMoreCallback(this, this));
	}
	
	public void search() {
		reloadResults();
	}

}
