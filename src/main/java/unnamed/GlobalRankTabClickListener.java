/*
 * Moves the rank pager straight to the tapped tab's position without a page animation; the clicked
 * view and item are not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.GlobalRankListFragment;

public class GlobalRankTabClickListener implements OnItemClickListener<Object> {
    final GlobalRankListFragment fragment;

    public GlobalRankTabClickListener(GlobalRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        GlobalRankListFragment.getViewPager(fragment).setCurrentItem(position, false);
    }
}
