package unnamed;

import android.util.Log;

/**
 * Pairs a log priority with a tag for printing and loggability checks. The static log calls
 * (Logger.info, Logger.error...) are Logger2's.
 */
public class Logger extends Logger2 {

    private int level;
    private String tag;

    final void print(final String msg) {
        Log.println(this.level, this.tag, msg);
    }

    final boolean isLoggable() {
        return Log.isLoggable(this.tag, this.level);
    }
}
