package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

/**
 * Usage statistics: counts events by id with their attributes, and the time spent on each screen
 * (onResume to onPause). No statistics service is linked into this build, so the records go to
 * the log under the tag "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static String resumedPage;
    private static long resumedAt;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> attributes) {
        Logger2.info(TAG, "event %s %s", eventId, attributes != null ? attributes : "");
    }

    public static void track(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void trackEvent(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void logEvent(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void report(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    /** A screen comes to the front. */
    public static synchronized void onResume(Context context) {
        resumedPage = context != null ? context.getClass().getSimpleName() : null;
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** The screen leaves the front: records how long it was shown. */
    public static synchronized void onPause(Context context) {
        String page = context != null ? context.getClass().getSimpleName() : null;
        if (page != null && page.equals(resumedPage)) {
            Logger2.info(TAG, "page %s shown %d ms", page, SystemClock.elapsedRealtime() - resumedAt);
            resumedPage = null;
        }
    }

    public static void onLogout(Context context) {
        Logger2.info(TAG, "logout");
    }
}
