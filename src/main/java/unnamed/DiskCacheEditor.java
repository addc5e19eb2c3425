package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the values of one cache entry into temp files; commit() puts them in place.
 */
public final class DiskCacheEditor {
    private final DiskLruCache cache;
    private final String key;
    private final File[] temps;

    DiskCacheEditor(DiskLruCache cache, String key, int valueCount) {
        this.cache = cache;
        this.key = key;
        this.temps = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            temps[i] = new File(cache.getDirectory(), key + "." + i + ".tmp");
        }
    }

    public OutputStream newOutputStream(int index) throws IOException {
        return new FileOutputStream(temps[index]);
    }

    /**
     * Replaces the entry with what was written; a value never written leaves the entry unusable.
     */
    public void commit() throws IOException {
        for (int i = 0; i < temps.length; i++) {
            File target = cache.valueFile(key, i);
            if (temps[i].exists()) {
                target.delete();
                if (!temps[i].renameTo(target)) {
                    throw new IOException("cannot commit " + target);
                }
            }
        }
        cache.trimToSize();
    }

    public void abort() {
        for (File temp : temps) {
            temp.delete();
        }
    }
}
