package unnamed;

import com.valnetec.coco.activity.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

/**
 * Events of the image viewer's pages: a tap closes the viewer; the page on show sets whether the
 * page buttons work.
 */
public class ImagePageItemListener implements SlidableImageListener {
    final SlidableImageActivity activity;

    public ImagePageItemListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit(SlidableImageItemView item) {
        activity.finish();
    }

    @Override
    public void onButtonsEnabledChanged(SlidableImageItemView item, boolean enabled) {
        if (item == SlidableImageActivity.getCurrentItemView(activity)) {
            SlidableImageActivity.setActionButtonsDisabled(activity, !enabled);
        }
    }
}
