package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnetec.coco.activity.SlidableImageActivity;

/**
 * The viewer's previous button: the image before the one on show, if any.
 */
public class ImagePrevClickListener implements View.OnClickListener {
    final SlidableImageActivity activity;

    public ImagePrevClickListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = SlidableImageActivity.getViewPager(activity);
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
