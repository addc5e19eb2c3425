/*
 * Copies text to the system clipboard, choosing the clipboard API by platform level, and reports
 * success as a boolean.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;

public class ClipboardHelper {
	@SuppressLint("NewApi")
	public static boolean copyToClipboard(Context context, CharSequence text) {
		// Any exception is swallowed and turns into false, such as a null context, or a missing
		// clipboard service that makes the setter dereference null.
		try {
			// Before API 11 only the android.text clipboard is available
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager cm = (android.text.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(text);
			} else {
				android.content.ClipboardManager cm = (android.content.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied Text", text);
				cm.setPrimaryClip(clip);
			}

			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
