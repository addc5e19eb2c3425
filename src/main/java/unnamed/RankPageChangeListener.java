/*
 * Keeps the tab indicator in step with swipes: when the ViewPager selects a page, the same index
 * is marked selected in RankingListFragment's indicator. Scroll progress and scroll state changes
 * are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.common.rank.RankingListFragment;

public class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingListFragment fragment;

    public RankPageChangeListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        RankingListFragment.getIndicator(this.fragment).setSelectedItem(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
