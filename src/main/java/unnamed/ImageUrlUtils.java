package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Images inside topic texts. The editor marks the N-th picked image with "<图N>"; a text as sent
 * and stored carries each image as "<img:url>" at its mark (as drafts do).
 */
public class ImageUrlUtils {
    public static final int DEFAULT_OPTION = 0;
    private static final Pattern IMAGE = Pattern.compile("<img:(.*?)>");
    private static final Pattern MARK = Pattern.compile("<图(\\d+)>");

    /** The image urls of a stored text, in order. */
    public static List<String> extractImageUrls(String content) {
        List<String> urls = new ArrayList<String>();
        if (content != null) {
            Matcher m = IMAGE.matcher(content);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls;
    }

    /**
     * A stored text as the editor shows it: {SpannableStringBuilder with "<图N>" marks, List of
     * the image urls}.
     */
    public static Object[] parseContent(String content) {
        List<String> urls = new ArrayList<String>();
        StringBuffer text = new StringBuffer();
        if (content != null) {
            Matcher m = IMAGE.matcher(content);
            while (m.find()) {
                urls.add(m.group(1));
                m.appendReplacement(text, Matcher.quoteReplacement("<图" + urls.size() + ">"));
            }
            m.appendTail(text);
        }
        return new Object[]{new SpannableStringBuilder(text), urls};
    }

    /** The text with its images as editor marks. */
    public static SpannableStringBuilder toSpannable(String content, int option) {
        return (SpannableStringBuilder) parseContent(content)[0];
    }

    /** The editor's text with each "<图N>" mark replaced by the N-th image, as it is sent. */
    public static String embedImages(String content, List<String> images) {
        if (TextUtils.isEmpty(content) || images == null || images.isEmpty()) {
            return content;
        }
        StringBuffer text = new StringBuffer();
        Matcher m = MARK.matcher(content);
        while (m.find()) {
            int n = Integer.parseInt(m.group(1));
            String replacement = n >= 1 && n <= images.size() ? "<img:" + images.get(n - 1) + ">" : m.group();
            m.appendReplacement(text, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(text);
        return text.toString();
    }

    /** The text split into parts: plain text, and image urls (odd positions). */
    public static List<String> split(String content) {
        List<String> parts = new ArrayList<String>();
        int from = 0;
        if (content != null) {
            Matcher m = IMAGE.matcher(content);
            while (m.find()) {
                parts.add(content.substring(from, m.start()));
                parts.add(m.group(1));
                from = m.end();
            }
            parts.add(content.substring(from));
        }
        return parts;
    }
}
