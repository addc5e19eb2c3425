/*
 * Holds a single log tag, the class's simple name, used by the warnings in ApkChannelReader.
 */
package unnamed;

public final class LogTags {
    static final String TAG = LogTags.class.getSimpleName();
}
