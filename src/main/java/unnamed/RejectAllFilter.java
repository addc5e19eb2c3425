/*
 * A FilenameFilter that accepts no name, so any listing filtered by it is empty.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class RejectAllFilter implements FilenameFilter {
    RejectAllFilter() {
    }

    @Override
	public boolean accept(File dir, String filename) {
        return false;
    }
}
