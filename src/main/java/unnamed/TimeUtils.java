/*
 * Turns millisecond timestamps, second counts, hour counts and metre distances into display
 * strings, and parses time strings back to milliseconds. The smart formatters pick a pattern by
 * comparing the timestamp with the current day and year. The relative-time and distance formatters
 * build their text from string resources through the application singleton. The fixed-pattern
 * formatters use static SimpleDateFormat instances, which are mutable objects shared by every
 * caller.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具类 <br/>
 * 常用操作：<br/>
 * 1.格式化时间描述<br/>
 * 2.转化时长，将时长数字转换为字符串（00：00）<br/>
 */
public class TimeUtils {

    public static final String TAG = TimeUtils.class.getName();

    /**
     * A fixed US locale keeps digits and separators the same whatever the device language.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.US);
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    private static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.US);
    private static SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.US);
    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);

    /**
     * 解析时间
     */
    public static long parseTime(String timeStr, String dateFormat) {

        // Uses the device's default locale, unlike the static formats. Empty input or a parse
        // error returns 0.
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        Date d = null;
        try {
            if(!TextUtils.isEmpty(timeStr)) {
                d = df.parse(timeStr);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "parse time str exception, timeStr=%s, dateFormat=%s, exception=%s", timeStr, dateFormat, e);
        }
        return d == null ? 0 : d.getTime();
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long time, String dateFormat) {

        // Pattern and default locale are set per call, so no shared instance is touched.
        SimpleDateFormat f = new SimpleDateFormat(dateFormat);
        return f.format(new Date(time));
    }

    /**
     * 格式化时长 传过来的参数单位是妙
     */
    public static String formatDuration(int duration) {
        String strDuration = "";
        if (duration < 0) {
            return strDuration;
        }

        // Minutes are not capped at 59: 125 gives 02:05, 605 gives 10:05 and 6000 gives 100:00. A
        // negative value gives an empty string.
        int min = duration / 60;
        int sec = duration % 60;

        if (min > 9) {
            strDuration = sec > 9 ? String.format("%d:%d", min, sec) : String.format("%d:0%d", min, sec);
        } else {
            strDuration = sec > 9 ? String.format("0%d:%d", min, sec) : String.format("0%d:0%d", min, sec);
        }

        return strDuration;
    }

    /**
     * 根据时间戳返回匹配的时间格式. <br/>
     * 时间戳位于当天的，返回格式为：HH:mm <br/>
     * 时间戳位于当年的，返回格式为：MM/dd <br/>
     * 时间戳位于其他年份的，返回格式为：yyyy/MM/dd <br/>
     *
     * @param timeInMill
     * @return
     */
    public static String formatSmartDate(long timeInMill) {
        // Today shows HH:mm, earlier this year shows MM/dd, and other years show yyyy/MM/dd; a
        // future date in this year also takes MM/dd.
        if (DateUtils.isToday(timeInMill)) {
            // Long.valueOf boxes the millis; SimpleDateFormat formats a Number as a millisecond
            // time.
            return timeFormat.format(Long.valueOf(timeInMill));
        } else if (isSameYear(timeInMill)) {
            return dateFormat.format(Long.valueOf(timeInMill));
        } else {
            return fullDateFormat.format(Long.valueOf(timeInMill));
        }

    }

    /**
     * 比较给定的时间戳和系统时间是否同一年
     *
     * @param timeInMill
     * @return
     */
    public static boolean isSameYear(long timeInMill) {
        // Both years come from the same Time object in the device time zone, so the comparison
        // uses local calendar years.
        Time time = new Time();
        time.set(timeInMill);
        int givenYear = time.year;

        time.set(System.currentTimeMillis());
        int currentYear = time.year;

        return givenYear == currentYear;
    }

    /**
     * 格式化长时间
     *
     * @param timeInMills
     * @return
     */
    public static String formatShortDateTime(long timeInMills) {
        // Time only for today, month-day-time for this year, and full date and time otherwise.
        if (DateUtils.isToday(timeInMills)) {
            return timeFormat.format(Long.valueOf(timeInMills));
        } else if (isSameYear(timeInMills)) {
            return chineseMonthDayTimeFormat.format(Long.valueOf(timeInMills));
        } else {
            return chineseDateTimeFormat.format(Long.valueOf(timeInMills));
        }
    }

    /**
     * 时间格式化，输出格式为xxxx年xx月xx日 xx:xx（年份是否显示根据情况而定）
     *
     * @param timeInMills
     * @return
     */
    public static String formatDateTimeCn(long timeInMills) {
        // Gives the same output as formatShortDateTime for every input.
        if (DateUtils.isToday(timeInMills)) {
            return timeFormat.format(Long.valueOf(timeInMills));
        } else if (isSameYear(timeInMills)) {
            return chineseMonthDayTimeFormat.format(Long.valueOf(timeInMills));
        } else {
            return chineseDateTimeFormat.format(Long.valueOf(timeInMills));
        }
    }


    /**
     * 时间格式化，输出格式为yyyy.MM.dd
     * @param timeInMills
     * @return
     */
    public static String formatDotDate(long timeInMills){
        return dotDateFormat.format(Long.valueOf(timeInMills));
    }

    /**
     * 返回给定时间戳和当前时间的日期之间的天数间隔.
     *
     * @param time
     * @return
     */
    public static int getDayOfMonthDiff(long time) {
        long now = System.currentTimeMillis();
        // Julian day numbers in the local time zone are compared, so the difference stays
        // correct across New Year, e.g. 2 Jan against 31 Dec of the previous year gives 2.
        Time t = new Time();
        t.set(now);
        int nowDayOfYear = Time.getJulianDay(now, t.gmtoff);
        t.set(time);
        int givenDayOfYear = Time.getJulianDay(time, t.gmtoff);
        // Positive when the given time falls on an earlier local day, negative for a later one.
        return nowDayOfYear - givenDayOfYear;
    }

    /**
     * 返回给定时间戳距离当前时间的时长，比如 “1小时前”，“20分钟前”<br/>
     *
     * @param time
     * @return
     */
    public static String formatTimeAgo(long time) {

        // Counts whole minutes elapsed, truncated. A future time gives a negative count, which
        // falls into the first branch and shows 1 minute.
        long diffRet = (System.currentTimeMillis() - time) / DateUtils.MINUTE_IN_MILLIS;
        long min;
        String strTime = "";
        // 30钟内精确到分钟
        if (diffRet < 30) {
            min = diffRet >= 1 ? diffRet : 1;
            strTime = CocoCoreApplication.getInstance()
                    .getString(R.string.minite_before, min);
        }
        // 30-40为半小时前
        else if (diffRet >= 30 && diffRet < 40) {
            // 30 to 39 minutes collapses to a single half-hour string; 40 to 59 goes back to exact
            // minutes.
            strTime = CocoCoreApplication.getInstance().getString(R.string.half_hour);
        }
        // 40-60内精确到分钟
        else if (diffRet >= 40 && diffRet < 60) {
            strTime = CocoCoreApplication.getInstance().getString(
                    R.string.minite_before, diffRet);
        }
        // 大于一小时
        else if (diffRet >= 60) {
            // Past 60 minutes the count becomes whole hours, so 150 minutes shows 2 hours. From 24
            // hours it becomes days, capped at 10, so 15 days also reads as 10 days.
            diffRet = diffRet / 60;
            if (diffRet < 24) {
                strTime = CocoCoreApplication.getInstance().getString(
                        R.string.hour_before, diffRet);
            }

            // 大于24小时
            else if (diffRet >= 24) {
                diffRet = diffRet / 24;
                if (diffRet > 0 && diffRet <= 10) {
                    strTime = CocoCoreApplication.getInstance().getString(
                            R.string.day_before, diffRet);
                } else {
                    strTime = CocoCoreApplication.getInstance().getString(
                            R.string.day_before, 10);
                }
            } else {
                strTime = CocoCoreApplication.getInstance().getString(
                        R.string.minite_before, diffRet);
            }
        } else {
            strTime = CocoCoreApplication.getInstance().getString(
                    R.string.minite_before, diffRet);
        }
        return strTime;
    }

    /**
     * 格式化后台接收的距离数据 单位是米
     *
     * @param mDistance
     * @return
     */
    public static String formatDistance(int mDistance) {

        // Up to 100 m is always shown as 100, 101..999 as whole metres, and 1000 or more as
        // kilometres with one decimal, so 1234 gives 1.2.
        double distance = mDistance;
        String strDistance = "";
        // 小于100米
        if (distance <= 100) {
            strDistance = CocoCoreApplication.getInstance().getString(
                    R.string.meter, 100);
        }
        // 大于100米,小于1000米
        else if (100 < distance && distance < 1000) {
            strDistance = CocoCoreApplication.getInstance().getString(
                    R.string.meter_1, (int) distance);
        }
        // 大于1000，精确到小数点后一位，单位千米
        else {
            distance = distance / 1000;
            DecimalFormat df = new DecimalFormat("0.0");
            strDistance = CocoCoreApplication.getInstance().getString(
                    R.string.kilometer, df.format(distance));
        }
        return strDistance;
    }

    /**
     * 根据小时计算天数，不到24小时按一天算<br/>
     */
    public static int hoursToDaysCeil(int hours) {
        // Rounds up: 24 gives 1, 25 gives 2 and 0 gives 0; negative values also give 0.
        if (hours < 0) {
            return 0;
        } else {
            int days = hours / 24;
            if (hours % 24 > 0) {
                days = days + 1;
            }
            return days;
        }
    }
}
