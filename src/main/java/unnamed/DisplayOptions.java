package unnamed;

import android.graphics.Bitmap;

/**
 * How the ImageLoader shows one image: caching, decoding and the images shown while loading, for
 * an empty uri and after a failure. Built by DisplayOptionsBuilder.
 */
public class DisplayOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final Bitmap.Config bitmapConfig;
    final ImageScaleType scaleType;
    final int stubImage;
    final int emptyImage;
    final int failImage;
    final BitmapDisplayer displayer;
    final BitmapProcessor processor;

    DisplayOptions(DisplayOptionsBuilder b) {
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        bitmapConfig = b.bitmapConfig;
        scaleType = b.scaleType;
        stubImage = b.stubImage;
        emptyImage = b.emptyImage;
        failImage = b.failImage;
        displayer = b.displayer;
        processor = b.processor;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public int getStubImage() {
        return stubImage;
    }

    public int getEmptyImage() {
        return emptyImage;
    }

    public int getFailImage() {
        return failImage;
    }
}
