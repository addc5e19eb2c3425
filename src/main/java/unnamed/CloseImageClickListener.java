/*
 * Closes the single-image screen by finishing it directly, with no result set and without going
 * through onBackPressed.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingleImageActivity;

public class CloseImageClickListener implements View.OnClickListener {
    final SingleImageActivity activity;

    public CloseImageClickListener(SingleImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
