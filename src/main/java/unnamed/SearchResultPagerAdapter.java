/*
 * A FragmentPagerAdapter with a fixed count of 2 that passes the same query to both result
 * fragments through their newInstance factories.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.team_topic.fragment.TeamSearchResultFragment;
import com.valnetec.coco.team_topic.fragment.TopicSearchResultFragment;

/**
 * The two pages of a forum search: the teams found, then the topics found.
 */
public class SearchResultPagerAdapter extends FragmentPagerAdapter {
    final String query;

    public SearchResultPagerAdapter(FragmentManager fm, String query) {
        super(fm);
        this.query = query;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the topic page; with a count of 2, only position 1
        // reaches it.
        return position == 0 ? TeamSearchResultFragment.newInstance(query) : TopicSearchResultFragment.newInstance(query);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
