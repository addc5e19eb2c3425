/*
 * Search result screen with a two-page pager, team results on page 0 and topic results on page 1,
 * plus a tab and an indicator for each. newInstance stores the query and the type in the
 * arguments. onCreateView reads them, builds the pager adapter with the query, picks the starting
 * tab from the type, and shows a spinner in place of the pager. A ShowSearchResultRunnable built
 * with this fragment is posted on the root view to run after 1000 ms. Static accessors expose the
 * tab, indicator, spinner and pager views to code outside the class.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.InnerViewPager;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.progress.CircularProgressView;

import unnamed.SearchResultPagerAdapter;
import unnamed.SearchResultPageChangeListener;
import unnamed.ShowSearchResultRunnable;

public class SearchTeamAndTopicResultFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	
	private CircularProgressView loadingView;
	private InnerViewPager pager;
	private SearchResultPagerAdapter pagerAdapter;

	private View tabTeam;
	private View tabTopic;
	private View indicatorTeam;
	private View indicatorTopic;

	/**
	 * 2 starts on the team tab and 1 on the topic tab. Any other value leaves the tabs and
	 * indicators as the layout defines them.
	 */
	private int queryType;
	private String query;

	public static SearchTeamAndTopicResultFragment newInstance(String query, int queryType) {
		SearchTeamAndTopicResultFragment fragment = new SearchTeamAndTopicResultFragment();
		Bundle args = new Bundle();
		args.putInt("query_type_key", queryType);
		args.putString("query_key", query);
		fragment.setArguments(args);
		return fragment;
	}

	public SearchTeamAndTopicResultFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_search_team_and_topic_result, container, false);
		// The arguments must be read before setupViews, which uses both query and queryType.
		readArguments();
		setupViews();
		// Runs last because it needs loadingView, pager and rootView from setupViews.
		showLoading();
		return rootView;
	}

	private void readArguments() {
		query = getArguments().getString("query_key");
		queryType = getArguments().getInt("query_type_key");
	}

	private void setupViews() {
		loadingView = (CircularProgressView) rootView.findViewById(R.id.clv_Loading);

		pager = (InnerViewPager) rootView.findViewById(R.id.result_view_pager);
		// Uses the child fragment manager, so the result pages are nested inside this fragment;
		// the query reaches the adapter through its constructor.
		pagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), query);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new SearchResultPageChangeListener(this));

		tabTeam = rootView.findViewById(R.id.rl_tab_team);
		tabTeam.setOnClickListener(this);
		tabTopic = rootView.findViewById(R.id.rl_tab_topic);
		tabTopic.setOnClickListener(this);
		
		indicatorTeam = rootView.findViewById(R.id.view_indicator_team);
		indicatorTopic = rootView.findViewById(R.id.view_indicator_topic);
		// For example, queryType 1 selects the topic tab, shows its indicator and moves the pager
		// to page 1.
		if (queryType == 2) {
			tabTeam.setSelected(true);
			tabTopic.setSelected(false);
			indicatorTeam.setVisibility(View.VISIBLE);
			indicatorTopic.setVisibility(View.INVISIBLE);
			pager.setCurrentItem(0, true);
		} else if (queryType == 1) {
			tabTeam.setSelected(false);
			tabTopic.setSelected(true);
			indicatorTeam.setVisibility(View.INVISIBLE);
			indicatorTopic.setVisibility(View.VISIBLE);
			pager.setCurrentItem(1, true);
		}
	}
	
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		pager.setVisibility(View.GONE);
		// The pager stays hidden with the spinner showing at least until this runnable runs a
		// second later; posting on rootView runs it on the UI thread.
		rootView.postDelayed(new ShowSearchResultRunnable(this), 1000L);
	}

	/**
	 * Each tab click repeats the same selection, indicator and page changes as the initial setup.
	 * Indicators use INVISIBLE rather than GONE, so their layout space is kept.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab_team:
			tabTeam.setSelected(true);
			tabTopic.setSelected(false);
			indicatorTeam.setVisibility(View.VISIBLE);
			indicatorTopic.setVisibility(View.INVISIBLE);
			pager.setCurrentItem(0, true);
			break;
		case R.id.rl_tab_topic:
			tabTeam.setSelected(false);
			tabTopic.setSelected(true);
			indicatorTeam.setVisibility(View.INVISIBLE);
			indicatorTopic.setVisibility(View.VISIBLE);
			pager.setCurrentItem(1, true);
			break;
		}
	}

	public static View getTabTeam(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getTabTeam();
	}

	private View getTabTeam() {
		return tabTeam;
	}

	public static View getTabTopic(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getTabTopic();
	}

	private View getTabTopic() {
		return tabTopic;
	}

	public static View getIndicatorTeam(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getIndicatorTeam();
	}
	
	private View getIndicatorTeam() {
		return indicatorTeam;
	}

	public static View getIndicatorTopic(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getIndicatorTopic();
	}

	
	private View getIndicatorTopic() {
		return indicatorTopic;
	}

	public static CircularProgressView getLoadingView(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getLoadingView();
	}

	private CircularProgressView getLoadingView() {
		return loadingView;
	}
	
	public static InnerViewPager getPager(SearchTeamAndTopicResultFragment fragment) {
		return fragment.getPager();
	}
	
	private InnerViewPager getPager() {
		return pager;
	}

}
