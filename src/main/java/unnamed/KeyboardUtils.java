package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of a screen: whether it shows, and its height (kept in the preferences under
 * "soft_input_height" once measured, so emoji panels can take its place).
 */
public class KeyboardUtils {
    private static final String HEIGHT_KEY = "soft_input_height";

    /** Height the keyboard covers now, 0 when it is hidden. */
    public static int getSoftInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight() - visible.bottom;
        // Less than a quarter of the screen is a navigation or status bar, not a keyboard.
        if (height <= decor.getRootView().getHeight() / 4) {
            return 0;
        }
        PreferenceStore.getInstance(activity).putInt(HEIGHT_KEY, height);
        return height;
    }

    public static int getKeyboardHeight(Activity activity) {
        return getSoftInputHeight(activity);
    }

    public static boolean isSoftInputShown(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    public static boolean isKeyboardShown(Activity activity) {
        return isSoftInputShown(activity);
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
