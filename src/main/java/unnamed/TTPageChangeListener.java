/*
 * Keeps the forum home's three tabs in step with its ViewPager. When a page is selected, each
 * tab's text and indicator are marked selected only if their index matches the page, so positions
 * 0 to 2 highlight exactly one pair and any other position highlights none.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.team_topic.fragment.TTFragment;

/**
 * The forum home's page changed: its tab and indicator are selected, the others not.
 */
public class TTPageChangeListener implements ViewPager.OnPageChangeListener {
    final TTFragment fragment;

    public TTPageChangeListener(TTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every pair is set on each call, true or false, so the previously selected tab is cleared
        // without the listener having to remember it.
        TTFragment.getTabTextOne(fragment).setSelected(position == 0);
        TTFragment.getTabIndicatorOne(fragment).setSelected(position == 0);
        TTFragment.getTabTextTwo(fragment).setSelected(position == 1);
        TTFragment.getTabIndicatorTwo(fragment).setSelected(position == 1);
        TTFragment.getTabTextThree(fragment).setSelected(position == 2);
        TTFragment.getTabIndicatorThree(fragment).setSelected(position == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
