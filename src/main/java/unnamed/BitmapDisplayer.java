package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its ImageView, possibly transformed.
 */
public interface BitmapDisplayer {

    void display(Bitmap bitmap, ImageView imageView);
}
