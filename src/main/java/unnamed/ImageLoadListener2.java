package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * An ImageLoadingListener that does nothing, for listeners that need only some of the steps.
 */
public class ImageLoadListener2 implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
