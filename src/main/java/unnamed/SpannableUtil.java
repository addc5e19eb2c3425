/*
 * Turns a text into a SpannableString in which each unbroken run of digits gets one orange colour
 * span and the rest stays unstyled. The context argument is not read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Countdown texts ("45秒后重新发送"): the digits stand out in a colour of their own.
 */
public class SpannableUtil {
    private static final int DIGIT_COLOR = Color.parseColor("#ff6c00");

    public static SpannableString buildSpannable(Context context, String text) {
        SpannableString span = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            // The run is scanned to its end before the span is set, so "45秒" gets one span over 0
            // to 2 rather than one per digit.
            if (Character.isDigit(text.charAt(i))) {
                int start = i;
                while (i < text.length() && Character.isDigit(text.charAt(i))) {
                    i++;
                }
                span.setSpan(new ForegroundColorSpan(DIGIT_COLOR), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                i++;
            }
        }
        return span;
    }

    /**
     * Gives the same result as buildSpannable.
     */
    public static SpannableString createSpannable(Context context, String text) {
        return buildSpannable(context, text);
    }
}
