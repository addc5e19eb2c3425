package unnamed;

import android.support.v4.util.LruCache;

import pl.droidsonroids.gif.GifDrawable;

/**
 * In-memory cache of decoded gifs, bounded by their size in bytes.
 */
public class ByteLruCache extends LruCache<String, GifDrawable> {

    public ByteLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, GifDrawable value) {
        long size = value.getAllocationByteCount();
        return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(1, size);
    }
}
