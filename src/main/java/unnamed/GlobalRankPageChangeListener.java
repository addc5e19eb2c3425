/*
 * Keeps the tab indicator and an optional listener in step with the rank pager. When a page is
 * selected, it marks the matching indicator item and scrolls the indicator strip so that item
 * comes into view. It then passes the position and that tab's icon pair to the fragment's
 * listener, if one is set. Scroll and state events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.rank.GlobalRankListFragment;

public class GlobalRankPageChangeListener implements ViewPager.OnPageChangeListener {
    final GlobalRankListFragment fragment;

    public GlobalRankPageChangeListener(GlobalRankListFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        GlobalRankListFragment.getIndicator(fragment).setSelectedItem(position);
        View indicatorItem = GlobalRankListFragment.getIndicator(fragment).getChildAt(position);
        if (indicatorItem != null) {
            int offset;
            // For the first tab the strip scrolls left only when the item starts before the strip.
            // For example, strip left 20, item left 5 and left margin 8 give an offset of 15 + 8 =
            // 23, so the strip scrolls by -23.
            if (position == 0) {
                offset = GlobalRankListFragment.getIndicatorScroll(fragment).getLeft() - indicatorItem.getLeft();
                if (offset > 0) {
                    offset += ((ViewGroup.MarginLayoutParams) GlobalRankListFragment.getIndicatorScroll(fragment).getLayoutParams()).leftMargin;
                    GlobalRankListFragment.getIndicatorScroll(fragment).smoothScrollBy(-offset, 0);
                }
            } else {
                // For every other tab the strip scrolls right only when the item's right edge
                // passes the strip's right edge, by that overshoot plus the strip's left margin.
                offset = indicatorItem.getRight() - GlobalRankListFragment.getIndicatorScroll(fragment).getRight();
                if (offset > 0) {
                    offset += ((ViewGroup.MarginLayoutParams) GlobalRankListFragment.getIndicatorScroll(fragment).getLayoutParams()).leftMargin;
                    GlobalRankListFragment.getIndicatorScroll(fragment).smoothScrollBy(offset, 0);
                }
            }
        }

        if (GlobalRankListFragment.getListener(fragment) != null) {
            GlobalRankListFragment.getListener(fragment).onItemsChanged(position, GlobalRankListFragment.getPagerAdapter(fragment).getTabIcon(position));
        }

    }

    public void onPageScrollStateChanged(int state) {
    }
}
