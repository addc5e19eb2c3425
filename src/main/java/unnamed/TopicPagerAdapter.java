/*
 * Builds the forum home's view pager pages, creating a new fragment each time the pager asks for a
 * position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;
import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;
import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * The forum home's three pages: my teams' (or recommended) topics, followed topics, public topics.
 */
public class TopicPagerAdapter extends FragmentPagerAdapter {

    public TopicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TTPage1Fragment.newInstance();
        }
        // Position 1 is the second page; every other position, including any out of range, becomes
        // the third page.
        return position == 1 ? TTPage2Fragment.newInstance() : TTPage3Fragment.newInstance();
    }

    @Override
    public int getCount() {
        // Fixed at three pages to match the branches in getItem.
        return 3;
    }
}
