package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Keyboard sizes for the chat input panels. The measured height is stored as the preference
 * "soft_input_height"; until then the default stands in.
 */
public final class ChatDefaults {

    /** Panel height in px used until the keyboard has been measured once. */
    public static final int DEFAULT_SOFT_INPUT_HEIGHT = 787;

    public static int defaultKeyboardHeight = DEFAULT_SOFT_INPUT_HEIGHT;

    private ChatDefaults() {
    }

    /**
     * The height the soft keyboard covers now: the part of the window below the visible frame,
     * less the navigation bar; 0 when the keyboard is hidden.
     */
    public static int getKeyboardHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int screenHeight = decor.getRootView().getHeight();
        int height = screenHeight - frame.bottom;
        // Up to a quarter of the screen is navigation or system bars, not a keyboard.
        return height > screenHeight / 4 ? height : 0;
    }

    public static boolean isSoftInputShown(Activity activity) {
        return getKeyboardHeight(activity) > 0;
    }
}
