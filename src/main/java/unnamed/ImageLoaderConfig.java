package unnamed;

/**
 * The image loader's set-up: memory share, threads, queue order, default display options and
 * disk cache.
 */
public class ImageLoaderConfig {
    final int memoryCachePercent;
    final int threadPoolSize;
    final int threadPriority;
    final QueueProcessingType queueType;
    final DisplayOptions defaultOptions;
    final DiskCache diskCache;

    ImageLoaderConfig(ImageLoaderConfigBuilder b) {
        memoryCachePercent = b.memoryCachePercent;
        threadPoolSize = b.threadPoolSize;
        threadPriority = b.threadPriority;
        queueType = b.queueType;
        defaultOptions = b.defaultOptions;
        diskCache = b.diskCache;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }
}
