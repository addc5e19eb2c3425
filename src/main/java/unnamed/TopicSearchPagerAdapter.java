package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * The two pages of the forum search result screen (teams, topics).
 */
public class TopicSearchPagerAdapter extends SearchResultPagerAdapter {

    public TopicSearchPagerAdapter(FragmentManager fm, String query) {
        super(fm, query);
    }
}
