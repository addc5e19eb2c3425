package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the files whose name ends with the given suffix (".mp3"), in any letter case.
 */
public class SuffixFileFilter implements FileFilter {
    private final String suffix;

    public SuffixFileFilter(String suffix) {
        this.suffix = suffix == null ? "" : suffix.toLowerCase(Locale.US);
    }

    @Override
    public boolean accept(File file) {
        return file != null && file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(suffix);
    }
}
