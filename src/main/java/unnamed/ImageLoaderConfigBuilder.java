package unnamed;

import android.content.Context;

/**
 * Builds an ImageLoaderConfig: c(percent of memory for the cache), a(threads), b(thread
 * priority), a(queue order), a(default display options), a(disk cache), then a() to build.
 */
public class ImageLoaderConfigBuilder {
    final Context context;
    int memoryCachePercent = 12;
    int threadPoolSize = 3;
    int threadPriority = 3;
    QueueProcessingType queueType = QueueProcessingType.FIFO;
    DisplayOptions defaultOptions;
    DiskCache diskCache;

    public ImageLoaderConfigBuilder(Context context) {
        this.context = context;
    }

    public ImageLoaderConfigBuilder c(int memoryCachePercent) {
        this.memoryCachePercent = memoryCachePercent;
        return this;
    }

    public ImageLoaderConfigBuilder a(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    public ImageLoaderConfigBuilder b(int threadPriority) {
        this.threadPriority = threadPriority;
        return this;
    }

    public ImageLoaderConfigBuilder a(QueueProcessingType queueType) {
        this.queueType = queueType;
        return this;
    }

    public ImageLoaderConfigBuilder a(DisplayOptions defaultOptions) {
        this.defaultOptions = defaultOptions;
        return this;
    }

    public ImageLoaderConfigBuilder a(DiskCache diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public ImageLoaderConfig a() {
        return new ImageLoaderConfig(this);
    }
}
