/*
 * Keeps the team and topic tabs of SearchTeamAndTopicResultFragment in step with the pager; page 0
 * is teams and page 1 is topics, the same order as SearchResultPagerAdapter's pages.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicResultFragment;

/**
 * The search result pager turned: the tab and indicator of the page shown are selected.
 */
public class SearchResultPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SearchTeamAndTopicResultFragment fragment;

    public SearchResultPageChangeListener(SearchTeamAndTopicResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        SearchTeamAndTopicResultFragment.getTabTeam(fragment).setSelected(position == 0);
        SearchTeamAndTopicResultFragment.getTabTopic(fragment).setSelected(position == 1);
        // The indicators go INVISIBLE rather than GONE, so they keep their space and the tab row
        // does not shift when the page changes.
        SearchTeamAndTopicResultFragment.getIndicatorTeam(fragment).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        SearchTeamAndTopicResultFragment.getIndicatorTopic(fragment).setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
