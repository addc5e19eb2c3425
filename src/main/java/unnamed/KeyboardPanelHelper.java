package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;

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

    /**
     * Watches the activity's visible height: when the soft keyboard comes up, its height is stored
     * (the panel takes the same height), the panel hides and onShow hears it; when it goes, onHide.
     */
    public static void attach(Activity activity, final KPSwitchPanelFrameLayout panel,
                              final KeyboardShowListener onShow, final KeyboardHideListener onHide) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                boolean nowShown = height > root.getHeight() / 5;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (shown) {
                    PreferenceStore.getInstance(root.getContext()).putInt("soft_input_height", height);
                    if (panel != null) {
                        panel.getLayoutParams().height = height;
                        panel.hidePanel();
                    }
                    if (onShow != null) {
                        onShow.onKeyboardShow(height);
                    }
                } else if (onHide != null) {
                    onHide.onKeyboardHide();
                }
            }
        });
    }
}
