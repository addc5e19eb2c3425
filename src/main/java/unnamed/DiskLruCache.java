package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache of files in one folder, each entry holding valueCount values (files "key.0", "key.1"
 * ...). Reading an entry marks it as recently used; after each commit the least recently used
 * entries are dropped until the folder is within maxSize bytes and maxFileCount files.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;

    private DiskLruCache(File directory, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    /**
     * Opens (creating) the cache folder. appVersion is kept for callers that tie the cache to a
     * version; entries written by any version are read.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (valueCount <= 0 || maxSize <= 0) {
            throw new IllegalArgumentException("valueCount and maxSize must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize, maxFileCount);
    }

    File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /**
     * The entry, or null when any of its values is missing.
     */
    public synchronized DiskCacheSnapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        FileInputStream[] ins = new FileInputStream[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i].setLastModified(now);
            ins[i] = new FileInputStream(files[i]);
        }
        return new DiskCacheSnapshot(ins);
    }

    /**
     * An editor writing the entry's values; they replace the old ones on commit.
     */
    public DiskCacheEditor edit(String key) throws IOException {
        return new DiskCacheEditor(this, key, valueCount);
    }

    public File getDirectory() {
        return directory;
    }

    synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File f : files) {
            if (f.isFile() && !f.getName().endsWith(".tmp")) {
                size += f.length();
                count++;
            }
        }
        for (File f : files) {
            if (size <= maxSize && (maxFileCount <= 0 || count <= maxFileCount)) {
                break;
            }
            if (f.isFile() && !f.getName().endsWith(".tmp")) {
                size -= f.length();
                count--;
                f.delete();
            }
        }
    }
}
