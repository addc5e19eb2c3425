/*
 * Loads an image file off the UI thread at a reduced size and hands the bitmap to
 * CropImageActivity.setBitmap on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.valnetec.coco.activity.CropImageActivity;

public class CropBitmapLoadTask extends AsyncTask {
    public CropBitmapLoadTask(CropImageActivity cropActivity) {
        super();
        activity = cropActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeSampledBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    protected Bitmap decodeSampledBitmap(String... params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        String path = params[0];
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int sourceWidht = options.outWidth;
        int sourceHeight = options.outHeight;
        // Each ratio is the source size over the crop size, halved, and the larger one rounded up
        // becomes the sample size. For example, 4000x3000 against 1000x1000 gives 2.0 and 1.5, so
        // the sample size is 2. Ratios at or below 1 decode at full size.
        double wRatio = (float) sourceWidht / (float) CropImageActivity.getCropWidth(activity) / 2.0F;
        double hRatio = (float) sourceHeight / (float) CropImageActivity.getCropHeight(activity) / 2.0F;
        if (wRatio > hRatio)
            options.inSampleSize = (int) Math.ceil(wRatio);
        else
            options.inSampleSize = (int) Math.ceil(hRatio);
        Logger2.log("CropImageActivity", (new StringBuilder()).append("options.inSampleSize==").append(options.inSampleSize).toString());
        // RGB_565 uses two bytes per pixel and keeps no alpha.
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    protected void showBitmap(Bitmap bitmap) {
        CropImageActivity.setBitmap(activity, bitmap);
    }

    final CropImageActivity activity;
}
