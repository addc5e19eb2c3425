/*
 * Registers a global-layout listener on an activity's content root, so that a KeyboardListener
 * hears when the soft keyboard appears or disappears. The detection itself happens in
 * KeyboardVisibilityListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class KeyboardVisibilityHelper {

    public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
        if (activity == null) {
            throw new NullPointerException("Parameter:activity must not be null");
        }
        if (listener == null) {
            throw new NullPointerException("Parameter:listener must not be null");
        }
        // When the content frame has no child view, registration is skipped without any error.
        View activityRoot = findContentView(activity);
        if (activityRoot != null && activityRoot.getViewTreeObserver() != null) {
            activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                    new KeyboardVisibilityListener(activity, activityRoot, listener));
        }
    }

    private static View findContentView(Activity activity) {
        // The android.R.id.content frame holds the layout set through setContentView, and its
        // first child is that layout's root.
        final ViewGroup activityRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        return activityRoot.getChildAt(0);
    }

}
