/*
 * Holds one video entry from ItemLoader: timestamp, thumbnail, URI and text metadata. String
 * fields default to empty, and duration defaults to "00:00:00".
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoItem {
    final ItemLoader loader;

    public long timestamp;
    public Bitmap thumbnail;
    public Uri uri;

    public String name;
    public String duration;
    public String artist;
    public String album;

    public String path;
    public String mimeType;
    public String size;

    public VideoItem(ItemLoader loader) {
        this.loader = loader;
        timestamp = 0        ;
        thumbnail = null;
        uri = null;

        name = "";
        duration = "00:00:00";
        artist = "";
        album = "";

        path = "";
        mimeType = "";
        size = "";
    }

    /**
     * Call after the fields are filled. It turns null strings into "", except duration, which is
     * left as set, and scales the thumbnail to the loader's thumbnail size.
     */
    public void prepare() {
        name = name == null ? "" : name;
        artist = artist == null ? "" : artist;
        album = album == null ? "" : album;

        path = path == null ? "" : path;
        mimeType = mimeType == null ? "" : mimeType;
        size = size == null ? "" : size;

        Bitmap newBitmap = BitmapUtils.scaleBitmap(thumbnail,
                loader.thumbWidth,
                loader.thumbHeight);
        // Keeps the original thumbnail when scaleBitmap returns null.
        thumbnail = newBitmap == null ? thumbnail : newBitmap;
    }
}
