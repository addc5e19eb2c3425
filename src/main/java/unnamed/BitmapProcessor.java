package unnamed;

import android.graphics.Bitmap;

/**
 * Changes a decoded bitmap before the ImageLoader caches and shows it.
 */
public interface BitmapProcessor {

    Bitmap process(Bitmap bitmap);
}
