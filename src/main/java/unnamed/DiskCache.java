package unnamed;

import java.io.File;

/**
 * Where the image loader keeps downloaded images on disk.
 */
public interface DiskCache {
    /**
     * The cache file of the uri, or null when it is not cached.
     */
    File get(String imageUri);
}
