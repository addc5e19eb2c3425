/*
 * Filename filter that collectFiles uses to pick files by prefix and, when a date is given, by the
 * text between the first and last underscore of the name.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {
    final DebugCommandHandler2 owner;
    final String prefix;
    final String logDate;

    LogFileFilter(DebugCommandHandler2 owner, String prefix, String logDate) {
        this.owner = owner;
        this.prefix = prefix;
        this.logDate = logDate;
    }

    public boolean accept(File dir, String name) {
        boolean accepted = true;
        // Names ending in "." plus the configured filePrefix are date-checked when they hold two
        // or more underscores. Example: prefix "main_" and name "main_D_1.x" give date segment
        // "D", which must equal logDate unless logDate is empty.
        if (name.startsWith(prefix) && name.endsWith("." + Logger.getConfig().filePrefix)) {
            if (name.indexOf("_") != name.lastIndexOf("_")) {
                String fileDate = name.substring(name.indexOf("_") + 1, name.lastIndexOf("_"));
                if (!TextUtils.isEmpty(logDate) && !logDate.equals(fileDate)) {
                    accepted = false;
                }
            }
            return accepted;
        } else if (!name.startsWith(prefix) || !name.endsWith(".txt")) {
            return false;
        } else {
            return true;
        }
    }
}
