/*
 * Keeps the ranking fragment's two tabs in step with its pager. Page 0 selects tab one, and any
 * other page selects tab two. The selected tab takes the even colour and the other tab the odd
 * one, and the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.ui.RankingListFragment;

/**
 * Keeps the two ranking tabs in step with the page shown.
 */
public class RankingPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingListFragment fragment;

    public RankingPageChangeListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        boolean first = position == 0;
        RankingListFragment.getTabOne(fragment).setSelected(first);
        RankingListFragment.getTabTwo(fragment).setSelected(!first);
        // Colours are read from resources on each page change; Fragment.getResources needs the
        // fragment to be attached.
        int even = fragment.getResources().getColor(R.color.common_even_color);
        int odd = fragment.getResources().getColor(R.color.common_odd_color);
        RankingListFragment.getTabOne(fragment).setTextColor(first ? even : odd);
        RankingListFragment.getTabTwo(fragment).setTextColor(first ? odd : even);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
