/*
 * Mutable holder for logging settings, covering where and under what name log files go, how they
 * rotate, which levels reach the console and the file, and the limits on buffering, size, count
 * and age.
 */
package unnamed;

public class LogConfig {
    public String directory;
    public String filePrefix;
    public String tag;

    public LogFileMode rotation;
    public LogLevel consoleLevel;
    public LogLevel fileLevel;

    public int bufferSize;
    public int maxFileSizeMb;
    public int maxFileCount;
    public int retentionDays;

    /**
     * directory and tag are left null; every other field gets a default, with the three size and
     * count limits all set to 10.
     */
    public LogConfig() {
        rotation = LogFileMode.PerLaunch;
        consoleLevel = LogLevel.Verbose;
        fileLevel = LogLevel.Info;
        bufferSize = 10;
        maxFileSizeMb = 10;
        maxFileCount = 10;
        retentionDays = 5;
        filePrefix = "log";
    }

    /**
     * Each field is copied by assignment, and the types here are primitives, Strings and the two
     * setting types, so changing a field on the copy does not change src.
     */
    public LogConfig(LogConfig src) {
        directory = src.directory;
        filePrefix = src.filePrefix;
        tag = src.tag;
        rotation = src.rotation;
        consoleLevel = src.consoleLevel;
        fileLevel = src.fileLevel;
        bufferSize = src.bufferSize;
        maxFileSizeMb = src.maxFileSizeMb;
        maxFileCount = src.maxFileCount;
        retentionDays = src.retentionDays;
    }
}
