/*
 * Click handler that finishes the crop activity; unlike the confirm listener, it sets no result
 * and saves nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.CropImageActivity;

public class CropCancelClickListener implements View.OnClickListener {
    public CropCancelClickListener(CropImageActivity cropActivity) {
        activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final CropImageActivity activity;
}
