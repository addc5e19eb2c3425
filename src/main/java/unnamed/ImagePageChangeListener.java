package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.activity.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

/**
 * The viewer moved to another image: the index text follows, and the page buttons work only while
 * that image has not failed to load.
 */
public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidableImageActivity activity;

    public ImagePageChangeListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        SlidableImageActivity.showIndex(activity, position);
        SlidableImageItemView itemView = SlidableImageActivity.getCurrentItemView(activity);
        if (itemView != null) {
            SlidableImageActivity.setActionButtonsDisabled(activity, itemView.hasError());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
