/*
 * On each layout pass, compares the root view height with the visible window frame to judge
 * whether the soft keyboard is shown. Only changes of that state are reported to the
 * KeyboardListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Activity activity;
    final View contentView;
    final KeyboardListener listener;
    private final Rect visibleRect;
    /**
     * 100 dp converted to pixels and rounded. Only a height gap larger than this counts as the
     * keyboard being shown.
     */
    private final int thresholdPx;
    /**
     * Last reported state. It starts false, so the first callback fires only when the keyboard is
     * first seen.
     */
    private boolean keyboardVisible;

    KeyboardVisibilityListener(Activity activity, View contentView, KeyboardListener listener) {
        this.activity = activity;
        this.contentView = contentView;
        this.listener = listener;
        this.visibleRect = new Rect();
        this.thresholdPx = Math.round(AvatarPicker.dpToPx(activity, 100.0F));
        this.keyboardVisible = false;
    }

    @Override
    public void onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        final int screenHeight = contentView.getRootView().getHeight();
        // Example: a root of 1920 px and a visible frame of 1100 px give 820 px. That exceeds a
        // 300 px threshold at 3x density, so the keyboard counts as shown.
        final int keypadHeight = screenHeight - visibleRect.height();
        final boolean keyboardVisible = keypadHeight > thresholdPx;
        if (keyboardVisible != this.keyboardVisible) {
            this.keyboardVisible = keyboardVisible;
            listener.onKeyboardStateChanged(keyboardVisible);
        }
    }
}
