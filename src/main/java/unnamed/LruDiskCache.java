package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The image disk cache in a directory (the reserve directory when the first can't be made), its
 * files named by the generator. Its size limits are kept for trimming.
 */
public class LruDiskCache implements DiskCache {
    private final File dir;
    private final FileNameGenerator generator;
    private final long maxSize;
    private final int maxFileCount;

    public LruDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator generator, long maxSize, int maxFileCount) throws IOException {
        File dir = cacheDir;
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = reserveCacheDir;
        }
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("no usable image cache directory");
        }
        this.dir = dir;
        this.generator = generator;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    @Override
    public File get(String imageUri) {
        File file = new File(dir, generator.generate(imageUri));
        return file.exists() ? file : null;
    }
}
