/*
 * Static logging helpers that tag each message with the caller's file name and line number. Output
 * happens when the static level permits it or when the "SpeechRecognizer" tag is loggable at
 * DEBUG; logLevel starts at WARN, so by default only the DEBUG check can enable it.
 */
package unnamed;

import android.util.Log;

public class SpeechLog {
    private static int logLevel = Log.WARN;

    public static void logV(String content) {
        if (logLevel <= 1 || Log.isLoggable(
            "SpeechRecognizer", Log.DEBUG)) {
            LogUtil.v("SpeechRecognizer" + "|" + callerTag(), content);
        }
    }

    public static void logD(String content) {
        if (logLevel <= Log.INFO || Log.isLoggable(
            "SpeechRecognizer", Log.DEBUG)) {
            LogUtil.d("SpeechRecognizer" + "|" + callerTag(), content);
        }
    }

    private static String callerTag() {
        final StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        // Takes the frame four levels up the stack, which the tag treats as the code that called
        // logV or logD.
        final StackTraceElement caller = stackTraces[4];
        return caller.getFileName() + ":" + caller.getLineNumber();
    }
}
