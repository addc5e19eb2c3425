/*
 * Filename filter that accepts names ending in a dot plus the owner's configured prefix, so the
 * default prefix "log" accepts "app.log".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter2 implements FilenameFilter {
    final LogWriteHandler owner;

    LogFileFilter2(LogWriteHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file, String name) {
        return name.endsWith("." + owner.config.filePrefix);
    }
}
