package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for server times ("yyyy-MM-dd HH:mm:ss" text) and local display.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Formats a time in milliseconds with the pattern.
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Formats a time given as text: milliseconds, or server text in the pattern's own form, which
     * is returned as it is. Null or unreadable text gives "".
     */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            return formatTime(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return parseTime(time, pattern) > 0 ? time : "";
        }
    }

    /**
     * Reads text in the pattern as milliseconds; 0 when it cannot be read.
     */
    public static long parseTime(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whole calendar days from the given time to today (0 on the same day); 1 when time is null.
     */
    public static long getDayOfMonthDiff(Long time) {
        if (time == null) {
            return 1;
        }
        Calendar then = startOfDay(time.longValue());
        Calendar today = startOfDay(System.currentTimeMillis());
        return (today.getTimeInMillis() - then.getTimeInMillis()) / (24L * 60 * 60 * 1000);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String formatSmartDate(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        long days = getDayOfMonthDiff(Long.valueOf(millis));
        if (days == 0) {
            return formatTime(millis, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + formatTime(millis, "HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return formatTime(millis, "MM-dd");
        }
        return formatTime(millis, "yyyy-MM-dd");
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
