/*
 * A single shared instance passes the url to ImageLoadHelper and reacts to the loader's outcome.
 * On success the bitmap is blurred into the view and reported with code 0; on failure code -1
 * comes with no bitmap. A cancelled load reports nothing, since only completion and failure are
 * overridden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a room's background: the leader's head image, blurred into the view. The callback hears
 * whether it worked (the bitmap on success).
 */
public class BackgroundLoader {
    private static final BackgroundLoader INSTANCE = new BackgroundLoader();

    public static BackgroundLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, final ImageView view, final ResultCallbackBase<Bitmap> callback) {
        ImageLoadHelper.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                // The blur goes into the view given to load, not the v the loader passes back.
                ImageLoadUtil.setBlurredImage(view, loadedImage);
                // callback may be null; the view is still updated.
                if (callback != null) {
                    callback.onResult(0, null, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                if (callback != null) {
                    callback.onResult(-1, null, null);
                }
            }
        });
    }
}
