package unnamed;

import android.content.Context;

/**
 * Sizes the panels that take the soft keyboard's place (emoji, more): the keyboard height
 * measured last time, stored as "soft_input_height", or the default until it was measured.
 */
public final class KeyboardPanelHelper {

    private KeyboardPanelHelper() {
    }

    public static int getKeyboardHeight(Context context) {
        return PreferenceStore.getInstance(context).getInt("soft_input_height", ChatDefaults.defaultKeyboardHeight);
    }
}
