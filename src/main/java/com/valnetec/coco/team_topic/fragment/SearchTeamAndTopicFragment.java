/*
 * Search start page for teams and topics. It shows hot search words in a tag layout and recent
 * queries in a list. onCreateView wires the views first; then loadHistory reads the query type,
 * requests hot words from TeamService through a callback, and loads saved history straight into
 * the adapter. addHistoryEntry runs recordSearch, which moves the query to the top of the history,
 * saves it and asks the host activity to show results. Static accessors expose the private state
 * to code outside the class.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;
import com.valnetec.coco.ui.flowlayout.TagFlowLayout;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchHistoryAdapter;
import unnamed.SearchTagClickListener;
import unnamed.SearchHistoryItemClickListener;
import unnamed.HotSearchWordsCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class SearchTeamAndTopicFragment extends BaseFragment {

	private View rootView;

	private ListView resultList;
	private SearchHistoryAdapter adapter;

	private TagFlowLayout tagLayout;

	/**
	 * Read from the arguments in loadHistory, then passed to the activity with each search.
	 */
	private int queryType;
	private List<String> history;
	/**
	 * Starts empty; getKeywords returns this same list object, so changes made through it are seen
	 * here.
	 */
	private List<String> keywords = new ArrayList<String>();
	/**
	 * Only the load is capped: recordSearch adds entries without trimming, so the shown list can
	 * grow past three during a session.
	 */
	private final int maxHistorySize = 3;

	public static SearchTeamAndTopicFragment newInstance(int queryType) {
		SearchTeamAndTopicFragment fragment = new SearchTeamAndTopicFragment();
		Bundle args = new Bundle();
		args.putInt("query_type_key", queryType);
		fragment.setArguments(args);
		return fragment;
	}

	public SearchTeamAndTopicFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_search_team_and_topic, container, false);

		// The views must exist before loadHistory, which fills the adapter created in initViews.
		initViews();
		loadHistory();

		return rootView;
	}

	private void initViews() {
		tagLayout = (TagFlowLayout) rootView.findViewById(R.id.tag_flow_layout);
		tagLayout.setOnTagClickListener(new SearchTagClickListener(this));

		resultList = (ListView) rootView.findViewById(R.id.result_list_view);
		adapter = new SearchHistoryAdapter("FROM_APP", getActivity());
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	private void loadHistory() {
		// The value comes from newInstance; a missing key reads as 0.
		queryType = getArguments().getInt("query_type_key");
		TeamService teamService = ServiceLocator.getService(TeamService.class);
		teamService.loadHotSearchWords(new HotSearchWordsCallback(this, this));
		// Hot words arrive later through the callback, while history is read here synchronously
		// and fills the list at once.
		history = teamService.getSearchHistory(maxHistorySize);
		adapter.setKeywords(history);
		adapter.notifyDataSetChanged();
	}

	public static String getSearchKeyword(SearchTeamAndTopicFragment fragment) {
		return fragment.getSearchKeyword();
	}

	private String getSearchKeyword() {
		return tag;
	}

	public static String getQueryText(SearchTeamAndTopicFragment fragment) {
		return fragment.getQueryText();
	}

	private String getQueryText() {
		return tag;
	}

	public static TagFlowLayout getTagLayout(SearchTeamAndTopicFragment fragment) {
		return fragment.getTagLayout();
	}

	private TagFlowLayout getTagLayout() {
		return tagLayout;
	}

	public static List getHistory(SearchTeamAndTopicFragment fragment) {
		return fragment.getHistory();
	}

	private List<String> getHistory() {
		return history;
	}

	/**
	 * Records a search on behalf of outside code, running the full recordSearch flow, including
	 * the move to the result screen.
	 */
	public static void addHistoryEntry(SearchTeamAndTopicFragment fragment, String queryText) {
		fragment.addHistoryEntry(queryText);
	}

	private void addHistoryEntry(String queryText) {
		recordSearch(queryText);
	}

	public static List getKeywords(SearchTeamAndTopicFragment fragment) {
		return fragment.getKeywords();
	}

	private List<String> getKeywords() {
		return keywords;
	}

	/**
	 * 
	 * @Description 记录搜索关键字
	 */
	private void recordSearch(String query) {
		// Removing the query first keeps each one only once. For example, searching b with history
		// [a, b, c] gives [b, a, c].
		history.remove(query);
		history.add(0, query);
		adapter.setKeywords(history);
		adapter.notifyDataSetChanged();

		TeamService teamService = ServiceLocator.getService(TeamService.class);
		// The query is saved through TeamService as well as in the in-memory list. The host must
		// be a SearchTeamAndTopicActivity, or the cast that follows throws.
		teamService.saveSearchHistory(query);

		((SearchTeamAndTopicActivity) getActivity()).showSearchResult(queryType, query);
	}

}
