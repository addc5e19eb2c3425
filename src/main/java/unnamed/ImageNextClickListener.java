/*
 * Moves the viewer's pager forward by one page, but never past the last page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnetec.coco.activity.SlidableImageActivity;

/**
 * The viewer's next button: the image after the one on show, if any.
 */
public class ImageNextClickListener implements View.OnClickListener {
    final SlidableImageActivity activity;

    public ImageNextClickListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewPager pager = SlidableImageActivity.getViewPager(activity);
        // A missing adapter or the last page means no move; with 5 pages, item 4 is the last.
        if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
