package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.team_topic.activity.TopicTeamSearchResultActivity;

/**
 * The search result pager turned: the tab of the page shown is selected.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TopicTeamSearchResultActivity activity;

    public PageChangeListener(TopicTeamSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
