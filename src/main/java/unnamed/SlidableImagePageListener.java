/*
 * Page-change listener for the slidable image screen that acts only when a page is selected. It
 * sets the activity's buttons from the current item's load state. An item with an error gets
 * setButtonsEnabled(true) and a failure toast, while any other item gets false.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

public class SlidableImagePageListener implements ViewPager.OnPageChangeListener {
    final SlidableImageActivity activity;

    public SlidableImagePageListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        SlidableImageItemView itemView = SlidableImageActivity.getCurrentItemView(activity);
        // When there is no current item view, the buttons are left as they were.
        if (itemView != null) {
            if (itemView.hasError()) {
                SlidableImageActivity.setButtonsEnabled(activity, true);
                ToastDialogUtil.showToast("加载失败");
            } else {
                SlidableImageActivity.setButtonsEnabled(activity, false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
