/*
 * Mirrors the pager's current page into the shelf fragment's page indicator. Only `onPageSelected`
 * acts; the scroll callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.common.gift.GiftShelfFragment;

public class GiftShelfPageListener implements ViewPager.OnPageChangeListener {
    final GiftShelfFragment fragment;

    public GiftShelfPageListener(GiftShelfFragment giftShelfFragment) {
        this.fragment = giftShelfFragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // The indicator receives the 0-based page index that the pager reports.
        this.fragment.setSelectedIndicator(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
