/*
 * Confirms a crop by capturing the window's decor view as a drawing-cache bitmap, letting the crop
 * view cut out its area, saving that bitmap and returning the output path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.valnetec.coco.activity.CropImageActivity;

public class CropConfirmClickListener implements View.OnClickListener {
    public CropConfirmClickListener(CropImageActivity cropActivity) {
        activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        View content = activity.getWindow().getDecorView();
        // prepare runs before the cache is built, so any change it makes to the crop view is part
        // of the captured image.
        CropImageActivity.getCropView(activity).prepare();
        content.setDrawingCacheEnabled(true);
        content.buildDrawingCache();
        Bitmap bm = content.getDrawingCache();
        try {
            Bitmap cropped = CropImageActivity.getCropView(activity).crop(bm);
            activity.saveBitmap(cropped);
            // The cropped bitmap is recycled once saved; only the file path leaves this method.
            cropped.recycle();
            Intent intent = new Intent();
            intent.putExtra("croped_img_file_path", CropImageActivity.getOutputPath(activity));
            // RESULT_OK is returned together with the output path. If an exception is thrown the
            // activity stays open, and the finally block always frees the cache.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            content.destroyDrawingCache();
        }
    }

    final CropImageActivity activity;
}
