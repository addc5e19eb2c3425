package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's log: every line goes to logcat when its level reaches config.consoleLevel, and to the
 * log file when it reaches config.fileLevel. Lines logged before the writer thread is ready wait
 * in pendingLogs (at most MAX_PENDING of them).
 * <p>
 * Every method takes (tag, message, args...): with args the message is a String.format pattern,
 * and a Throwable as the last argument is also printed with its stack trace.
 */
public class Logger2 {
    private static final int MAX_PENDING = 2000;

    static final List<String> pendingLogs = Collections.synchronizedList(new ArrayList<String>());

    private static LogConfig config = new LogConfig();
    private static String logDir;
    private static boolean initialized;
    private static LogWriterThread writer;

    protected Logger2() {
    }

    /**
     * Sets the configuration and the log folder: the "Logger" folder of the external cache (the
     * internal one when there is none), as ExternalCacheManager.loggerPath names it. Starts the
     * file writer once, unless the configuration writes no file.
     */
    public static synchronized void init(Context context, LogConfig logConfig) {
        config = logConfig != null ? new LogConfig(logConfig) : new LogConfig();
        if (context != null) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            logDir = new File(base, "Logger").getPath();
        }
        initialized = true;
        if (writer == null && config.rotation != LogFileMode.NoLogFile) {
            writer = new LogWriterThread("Logger2", config);
            writer.start();
        }
    }

    public static LogConfig getConfig() {
        return config;
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * Writes out what is buffered for the file.
     */
    public static void flush() {
        if (writer != null && writer.isReady()) {
            writer.flush();
        }
    }

    /**
     * The one-letter name of a level, as written in the log file: V, D, I, W or E.
     */
    public static String levelName(LogLevel level) {
        if (level == null) {
            return "-";
        }
        return level.name().substring(0, 1);
    }

    public static boolean isLoggable(LogLevel level) {
        return level.compareTo(config.consoleLevel) >= 0
                || (initialized && config.rotation != LogFileMode.NoLogFile && level.compareTo(config.fileLevel) >= 0);
    }

    static void print(LogLevel level, String tag, String msg, Object... args) {
        if (!isLoggable(level)) {
            return;
        }
        Throwable tr = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            tr = (Throwable) args[args.length - 1];
        }
        String text = format(msg, args);
        if (level.compareTo(config.consoleLevel) >= 0) {
            Log.println(priority(level), tag, tr == null ? text : text + '\n' + Log.getStackTraceString(tr));
        }
        if (initialized && config.rotation != LogFileMode.NoLogFile && level.compareTo(config.fileLevel) >= 0) {
            if (writer != null && writer.isReady()) {
                writer.log(tag, level, text, tr);
            } else if (pendingLogs.size() < MAX_PENDING) {
                pendingLogs.add(LogWriterThread.formatLogLine(tag, level, text));
            }
        }
    }

    // The message with its arguments; a pattern that does not fit them is kept as it is, with the
    // arguments after it.
    static String format(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            return String.format(Locale.US, text, args);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder(text);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }

    private static int priority(LogLevel level) {
        switch (level) {
            case Verbose:
                return Log.VERBOSE;
            case Debug:
                return Log.DEBUG;
            case Info:
                return Log.INFO;
            case Warn:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }

    public static void verbose(String tag, String msg, Object... args) {
        print(LogLevel.Verbose, tag, msg, args);
    }

    public static void v(String tag, String msg, Object... args) {
        print(LogLevel.Verbose, tag, msg, args);
    }

    public static void logDebug(String tag, String msg, Object... args) {
        print(LogLevel.Debug, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(LogLevel.Debug, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        print(LogLevel.Debug, tag, msg, args);
    }

    public static void debugf(String tag, String msg, Object... args) {
        print(LogLevel.Debug, tag, msg, args);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        print(LogLevel.Debug, tag, msg, args);
    }

    public static void debugError(String tag, String msg, Throwable tr) {
        print(LogLevel.Debug, tag, msg, tr);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        print(LogLevel.Debug, tag, msg, tr);
    }

    public static void info(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void logf(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void logInfo(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void infoFormat(String tag, String msg, Object... args) {
        print(LogLevel.Info, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(LogLevel.Warn, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        print(LogLevel.Warn, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print(LogLevel.Error, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        print(LogLevel.Error, tag, msg, args);
    }

    public static void errorFormat(String tag, String msg, Object... args) {
        print(LogLevel.Error, tag, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        print(LogLevel.Error, tag, msg, args);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        print(LogLevel.Error, tag, msg, tr);
    }
}
