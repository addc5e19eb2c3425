package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.ui.FaceRelativeLayout;

/**
 * Follows the emoji pager: the empty first and last pages bounce back to the nearest emoji page,
 * and the dots and current group follow the page shown.
 */
public class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    final FaceRelativeLayout layout;

    public EmojiPageChangeListener(FaceRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        int last = FaceRelativeLayout.getDots(layout).size() - 1;
        if (position == 0 || position == last) {
            // The empty end pages are never shown; the pager moves back and this runs again.
            FaceRelativeLayout.getViewPager(layout).setCurrentItem(position == 0 ? 1 : last - 1);
            return;
        }
        // Groups count from 0, one below the pager index.
        FaceRelativeLayout.setCurrentPage(layout, position - 1);
        layout.selectDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
