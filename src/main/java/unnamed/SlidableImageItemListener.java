package unnamed;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

/**
 * Callbacks from the slidable image items; exit closes the activity.
 */
public class SlidableImageItemListener implements SlidableImageListener {
    final SlidableImageActivity activity;

    public SlidableImageItemListener(SlidableImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit(SlidableImageItemView item) {
        activity.finish();
    }

    @Override
    public void onButtonsEnabledChanged(SlidableImageItemView item, boolean enabled) {
        // Only the visible item may change the buttons, so pages loading off screen do not
        // override them. setButtonsEnabled takes the inverted flag (true disables).
        if (item == SlidableImageActivity.getCurrentItemView(activity)) {
            SlidableImageActivity.setButtonsEnabled(activity, !enabled);
        }
    }
}
