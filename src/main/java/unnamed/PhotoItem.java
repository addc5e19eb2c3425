/*
 * Holds one photo entry from ItemLoader: capture time, thumbnail, URI, title and rotation, all
 * with empty or zero defaults.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public class PhotoItem {
    final ItemLoader loader;

    public long time;
    public Bitmap thumbnail;
    public Uri uri;
    public String title;
    public int rotation;

    public PhotoItem(ItemLoader loader) {
        this.loader = loader;

        time = 0;
        thumbnail = null;
        uri = null;
        title = "";
        rotation = 0;
    }

    /**
     * Call after the fields are filled. It turns a null title into "" and scales the thumbnail to
     * the loader's thumbnail size.
     */
    public void prepare() {
        title = title == null ? "" : title;

        Bitmap newBitmap = BitmapUtils.scaleBitmap(thumbnail,
                loader.thumbWidth,
                loader.thumbHeight);
        // Keeps the original thumbnail when scaleBitmap returns null.
        thumbnail = newBitmap == null ? thumbnail : newBitmap;
    }
}
