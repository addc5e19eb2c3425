/*
 * Supplies the two fragments of the rank pager; the pager calls getCount for the page total and
 * getItem only when a page's fragment does not exist yet.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.rank.fragment.IntimacyRankFragment;
import com.valnetec.coco.rank.fragment.RichRankFragment;

/** The two pages of the coco rank list: the wealth board (0) and the intimacy board (1). */
public class GlobalRankPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_RICH = 0;
    public static final int PAGE_INTIMACY = 1;

    public GlobalRankPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 gives the intimacy board; position 0, or any other index, gives a
        // RichRankFragment.
        return position == PAGE_INTIMACY ? new IntimacyRankFragment() : new RichRankFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
