/*
 * ViewPager adapter with a fixed four pages, each a new BagPageView that is added to the pager on
 * instantiation and removed on destroy. Items load lazily. The pager calls setPrimaryItem
 * repeatedly, and it triggers MyBagFragment.loadItemsFor only when the primary position changes.
 * It passes the page view along so the result lands in that page.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.me.MyBagFragment;

/**
 * 背包展示页的适配器
 * 
 */
public final class BagPagerAdapter extends PagerAdapter {
    final MyBagFragment fragment;
    /**
     * Starts at -1 so the first primary page always loads; afterwards it holds the last loaded
     * position.
     */
    private int currentPosition = -1;


    /**
     * 构建背包列表展示页适配器
     * 
     */
    private BagPagerAdapter(MyBagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The listener argument is not stored; only the fragment is kept.
     */
    public BagPagerAdapter(MyBagFragment fragment, BagBackClickListener bagBackClickListener) {
        this(fragment);
    }

    @Override
    public int getCount() {
        // 共计4个分页：全部、 库存、技能、碎片
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        BagPageView pageView = new BagPageView(fragment.getActivity());
        parent.addView(pageView);
        return pageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Staying on the same position never reloads. Moving to another page and back does reload,
        // because only the last position is remembered.
        if (object != null && currentPosition != position) {
            currentPosition = position;
            Logger2.debug("MyBagFragment", "setPrimaryItem,loadAndSetData(),position = " + position + ",object = " + object);
            MyBagFragment.loadItemsFor(fragment, position, (BagPageView) object, false);
        }
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }
}
