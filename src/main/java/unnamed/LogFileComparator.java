package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files oldest first, so the last one is the newest.
 */
final class LogFileComparator implements Comparator<File> {
    final DebugCommandHandler2 owner;

    LogFileComparator(DebugCommandHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
