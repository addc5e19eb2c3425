/*
 * Back button for the single-image screen. It goes through onBackPressed, so any back handling the
 * activity defines still applies, unlike CloseImageClickListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingleImageActivity;

/**
 * 返回按钮
 */
public class SingleImageBackClickListener implements View.OnClickListener {
    final SingleImageActivity activity;

    public SingleImageBackClickListener(SingleImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
