package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;

/**
 * Screen helpers: the screen width, a shake that draws the eye to a view, and keyboard watching
 * for a chat screen's switch panel.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Shakes the view sideways a few times. */
    public static void shake(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, DensityUtil.dip2px(6f), 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }

    /**
     * Watches the activity's window for the soft keyboard: when it opens its height is stored as
     * "soft_input_height" and given to the panel, and the callback hears each show and hide.
     */
    public static void attach(final Activity activity, final KPSwitchPanelFrameLayout panel, final OnFocusChangeCallback callback) {
        final View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                int height = ChatDefaults.getKeyboardHeight(activity);
                boolean nowShowing = height > 0;
                if (nowShowing) {
                    PreferenceStore.getInstance(activity).putInt("soft_input_height", height);
                    if (panel != null && panel.getLayoutParams() != null && panel.getLayoutParams().height != height) {
                        panel.getLayoutParams().height = height;
                        panel.requestLayout();
                    }
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    if (callback != null) {
                        callback.onFocusChanged(nowShowing);
                    }
                }
            }
        });
    }
}
