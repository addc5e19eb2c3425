/*
 * Shows search results for one query in a two-page ViewPager with two tabs that stay in sync both
 * ways. A tab click sets the pager page, and a page swipe reaches selectTab through
 * PageChangeListener, which marks the matching tab. The "query_type_key" extra picks the opening
 * page: 2 gives the first and 1 the second. The title shows at most the first five characters of
 * the query.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import unnamed.AppLog;
import unnamed.PageChangeListener;
import unnamed.TopicSearchPagerAdapter;
import unnamed.ServiceLocator;
import unnamed.Analytics;

public class TopicTeamSearchResultActivity extends BaseFinishActivity implements View.OnClickListener {
	private final static String TAG = TopicTeamSearchResultActivity.class.getSimpleName();
	private TextView tabFirst, tabSecond;
	private ViewPager resultPager;
	private TopicSearchPagerAdapter pagerAdapter;

	public String queryKey, displayKey;

	public int queryType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Bundle extras = this.getIntent().getExtras();
		// Extras must exist, "query_key" must not be null (its length is read) and
		// "query_type_key" must hold an Integer, or the unboxing fails.
		queryKey = (String) extras.get("query_key");
		displayKey = queryKey;
		// Example: "abcdefgh" becomes "abcde..."; queryKey keeps the full text for the search.
		if (displayKey.length() > 5) {
			displayKey = displayKey.substring(0, 5) + "...";
		}
		queryType = (Integer) extras.get("query_type_key");

		Analytics.onEvent(CocoCoreApplication.getContext(), "27");
		setContentView(R.layout.team_topic_team_search_result_main);
		super.onCreate(savedInstanceState);

		initTitleBar();
		initViews();
	}
	
	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) this.findViewById(R.id.title);
		titleBar.setMiddleTitle(String.format("搜索 “%s”", displayKey));
		titleBar.setLeftImageClickListener(this);
	}

	/**
	 * 初始化标签和搜索结果页
	 */
	protected void initViews() {
		tabFirst = (TextView) findViewById(R.id.tv_tab_first);
		tabSecond = (TextView) findViewById(R.id.tv_tab_second);
		resultPager = (ViewPager) findViewById(R.id.vp_team_search_result);
		// The adapter gets the full query, not the shortened title text.
		pagerAdapter = new TopicSearchPagerAdapter(getSupportFragmentManager(), queryKey);
		resultPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both result pages alive when switching.
		resultPager.setOffscreenPageLimit(2);
		resultPager.setOnPageChangeListener(new PageChangeListener(this));

		AppLog.logf(TAG, "searchType========%d", queryType);
		// Any other type leaves the pager on page 0 with no tab selected until the user picks one.
		if (queryType == 2) {
			tabFirst.setSelected(true);
			tabSecond.setSelected(false);
			resultPager.setCurrentItem(0, false);
		} else if (queryType == 1) {
			tabFirst.setSelected(false);
			tabSecond.setSelected(true);
			resultPager.setCurrentItem(1, false);
		}

		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);

	}

	@Override
	public void onDestroy() {
		ServiceLocator.release(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title bar's left image closes the screen.
		case R.id.title_bar_left_image:
			finish();
			break;
		case R.id.tv_tab_first:
			tabFirst.setSelected(true);
			tabSecond.setSelected(false);
			resultPager.setCurrentItem(0, false);
			break;
		case R.id.tv_tab_second:
			tabFirst.setSelected(false);
			tabSecond.setSelected(true);
			resultPager.setCurrentItem(1, false);
			break;
		}
	}

	/** The pager turned to a page (PageChangeListener): its tab is selected. */
	public void selectTab(int position) {
		// Positions beyond 1 leave both tabs unselected.
		tabFirst.setSelected(position == 0);
		tabSecond.setSelected(position == 1);
	}
}
