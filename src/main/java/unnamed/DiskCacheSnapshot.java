package unnamed;

import java.io.InputStream;

/**
 * The values of one cache entry, open for reading; close() releases them.
 */
public final class DiskCacheSnapshot {
    private final InputStream[] ins;

    DiskCacheSnapshot(InputStream[] ins) {
        this.ins = ins;
    }

    public InputStream getInputStream(int index) {
        return ins[index];
    }

    public void close() {
        for (InputStream in : ins) {
            IoUtil.closeQuietly(in);
        }
    }
}
