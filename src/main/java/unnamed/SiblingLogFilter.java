/*
 * Accepts any file whose name contains the base name followed by "("; for example, base "main_x"
 * matches "main_x(1).log".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class SiblingLogFilter implements FilenameFilter {
    final DebugCommandHandler2 owner;
    final String baseName;

    SiblingLogFilter(DebugCommandHandler2 owner, String baseName) {
        this.owner = owner;
        this.baseName = baseName;
    }

    public boolean accept(File dir, String name) {
        return name.contains(baseName + "(");
    }
}
