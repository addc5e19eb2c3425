package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.ui.dialog.BuyGiftDialogFragment;

/**
 * The gift pages moved: landing on one of the empty edge pages bounces to its inner neighbour, and
 * the dots follow the page.
 */
public class GiftPageIndicatorListener implements ViewPager.OnPageChangeListener {
    final BuyGiftDialogFragment fragment;

    public GiftPageIndicatorListener(BuyGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = BuyGiftDialogFragment.getPageViewCount(fragment);
        if (position == 0) {
            position = 1;
            BuyGiftDialogFragment.getGiftPager(fragment).setCurrentItem(position);
        } else if (position == count - 1) {
            position = count - 2;
            BuyGiftDialogFragment.getGiftPager(fragment).setCurrentItem(position);
        }
        BuyGiftDialogFragment.setCurrentPage(fragment, position - 1);
        fragment.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
