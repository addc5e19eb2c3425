/*
 * Fills skill message templates. %(number)% becomes a number. %(target)% becomes a bracketed name
 * highlighted in a resource color, or is dropped entirely in the plain-text variant. Empty input
 * yields an empty result.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.valnetec.common.R;

public class TextSpanUtils {

    public static SpannableString buildHighlightedText(Context context, String content,
            String name) {
        return buildHighlightedText(context, content, name, null);
    }

    public static SpannableString buildHighlightedText(Context context, String content,
            String name, Number number) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        if (number != null) {
            content = content.replace("%(number)%", String.valueOf(number));
        }
        // The position is found after the number substitution, so the span starts where the
        // placeholder now sits. It covers the name plus its two brackets: "hit %(target)%" with
        // name "Bo" colors indices 4 to 8. Only the first occurrence is colored.
        int p1 = content.indexOf("%(target)%");
        if (p1 >= 0) {
            String nameS = String.format("「%s」", name);
            content = content.replace("%(target)%", nameS);    // 替换目标
            SpannableString txt = new SpannableString(content);
            txt.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.new_c1)), p1, name.length() + p1 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return txt;
        }
        return new SpannableString(content);
    }

    public static String replaceNumberPlaceholders(String content, SkillPost target) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        int pos = content.indexOf("%(number)%");
        if (pos >= 0) {
            // Math.abs shows the amount as positive whether gold was gained or lost, so -50 shows
            // as 50.
            content = content.replace("%(number)%", String.valueOf(Math.abs(
                    target.getTargetGoldChange())));    // 数字
        }
        pos = content.indexOf("%(target)%");
        if (pos >= 0) {
            content = content.replace("%(target)%", "");    // 空串
        }
        return content;
    }


}
