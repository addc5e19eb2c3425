/*
 * Handles the other direction of page syncing: tapping an indicator tab moves the ViewPager to the
 * same index, with smooth scrolling turned off.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RankingListFragment;

public class RankTabSelectListener implements OnItemClickListener<String> {
    final RankingListFragment fragment;

    public RankTabSelectListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, String t) {
        RankingListFragment.getViewPager(fragment).setCurrentItem(position, false);
    }
}
