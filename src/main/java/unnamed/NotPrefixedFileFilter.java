/*
 * File filter that accepts a file only when its name does not start with the given prefix. For
 * prefix "tmp", "tmp1" is rejected and "a.txt" is accepted.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class NotPrefixedFileFilter implements FileFilter {
        NotPrefixedFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File f) {
            String name = f.getName();
            return !name.startsWith(prefix);
        }

        final String prefix;
    }
