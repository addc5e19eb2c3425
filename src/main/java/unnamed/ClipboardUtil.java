package unnamed;

import android.content.Context;

/**
 * Copies text to the clipboard (ClipboardHelper under the name the topic screens use).
 */
public class ClipboardUtil {

    /** True when the text was put on the clipboard. */
    public static boolean copyText(Context context, CharSequence text) {
        return ClipboardHelper.copyToClipboard(context, text);
    }
}
