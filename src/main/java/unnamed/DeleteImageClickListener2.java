/*
 * Marks the shown image for deletion. It returns RESULT_OK to the caller with the image's local
 * path under "delete_img_path", then closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.SingleImageActivity;

public class DeleteImageClickListener2 implements View.OnClickListener {
    final SingleImageActivity activity;

    public DeleteImageClickListener2(SingleImageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        final Intent i = new Intent();
        i.putExtra("delete_img_path", activity.getLocalPath());
        // The result is set before finish so that it reaches the calling activity.
        activity.setResult(SingleImageActivity.RESULT_OK, i);
        activity.finish();
    }
}
