package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.rank.fragment.GlobalRankListFragment;

/**
 * Keeps the coco rank list's two tabs in step with its pager (crossed: page 0 is the second tab,
 * page 1 the first): the selected tab is marked and coloured.
 */
public class RankTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final GlobalRankListFragment fragment;

    public RankTabPageChangeListener(GlobalRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView first = GlobalRankListFragment.getFirstTab(fragment);
        TextView second = GlobalRankListFragment.getSecondTab(fragment);
        if (first == null || second == null) return;
        boolean firstSelected = position == 1;
        first.setSelected(firstSelected);
        second.setSelected(!firstSelected);
        int on = fragment.getResources().getColor(R.color.rank_text_selected);
        int off = fragment.getResources().getColor(R.color.rank_text_unselected);
        first.setTextColor(firstSelected ? on : off);
        second.setTextColor(firstSelected ? off : on);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
