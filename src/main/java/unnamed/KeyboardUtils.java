package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of the clan, topic and family editors, under their names: its measure is
 * ChatDefaults' (the chat panels'); a measured height is also kept in the preferences under
 * "soft_input_height", so emoji panels can take its place.
 */
public class KeyboardUtils {
    private static final String HEIGHT_KEY = "soft_input_height";
    /** The height taken for the keyboard before it was ever measured. */
    public static final int DEFAULT_HEIGHT = ChatDefaults.DEFAULT_SOFT_INPUT_HEIGHT;

    /** Height the keyboard covers now, 0 when it is hidden. */
    public static int getSoftInputHeight(Activity activity) {
        int height = ChatDefaults.getKeyboardHeight(activity);
        if (height > 0) {
            PreferenceStore.getInstance(activity).putInt(HEIGHT_KEY, height);
        }
        return height;
    }

    public static int getKeyboardHeight(Activity activity) {
        return getSoftInputHeight(activity);
    }

    public static boolean isSoftInputShown(Activity activity) {
        return ChatDefaults.isSoftInputShown(activity);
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
