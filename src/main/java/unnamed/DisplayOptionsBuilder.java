package unnamed;

import android.graphics.Bitmap;

/**
 * Builds DisplayOptions. Callers use three spellings of the same setters: the short ones
 * (a(true) memory cache, b(true) disk cache, a(config), a(scaleType), a(resId) all placeholder
 * images, a(displayer), a(processor), a() build), the long ones and the set... ones.
 */
public class DisplayOptionsBuilder {
    boolean cacheInMemory;
    boolean cacheOnDisk;
    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    int stubImage;
    int emptyImage;
    int failImage;
    BitmapDisplayer displayer;
    BitmapProcessor processor;

    public DisplayOptionsBuilder a(boolean cache) {
        return cacheInMemory(cache);
    }

    public DisplayOptionsBuilder b(boolean cache) {
        return cacheOnDisk(cache);
    }

    public DisplayOptionsBuilder a(Bitmap.Config config) {
        return bitmapConfig(config);
    }

    public DisplayOptionsBuilder a(ImageScaleType type) {
        scaleType = type;
        return this;
    }

    /** The image shown while loading, for an empty uri and after a failure. */
    public DisplayOptionsBuilder a(int resId) {
        stubImage = resId;
        emptyImage = resId;
        failImage = resId;
        return this;
    }

    public DisplayOptionsBuilder a(BitmapDisplayer bitmapDisplayer) {
        displayer = bitmapDisplayer;
        return this;
    }

    public DisplayOptionsBuilder a(BitmapProcessor bitmapProcessor) {
        processor = bitmapProcessor;
        return this;
    }

    public DisplayOptions a() {
        return build();
    }

    public DisplayOptionsBuilder cacheInMemory(boolean cache) {
        cacheInMemory = cache;
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
        cacheOnDisk = cache;
        return this;
    }

    public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public DisplayOptionsBuilder showStubImage(int resId) {
        return a(resId);
    }

    public DisplayOptionsBuilder loadingImage(int resId) {
        return a(resId);
    }

    public DisplayOptionsBuilder setCacheInMemory(boolean cache) {
        return cacheInMemory(cache);
    }

    public DisplayOptionsBuilder setCacheOnDisk(boolean cache) {
        return cacheOnDisk(cache);
    }

    public DisplayOptionsBuilder setBitmapConfig(Bitmap.Config config) {
        return bitmapConfig(config);
    }

    public DisplayOptionsBuilder setDefaultResId(int resId) {
        return a(resId);
    }

    public DisplayOptions build() {
        return new DisplayOptions(this);
    }
}
