/*
 * Pairs a resource id with its drawable and draws that drawable onto a canvas. draw ignores its
 * position, size, flag and frame arguments, so the drawable's own bounds decide where it appears.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class DrawableTile {

    private final int resId;
    private final Drawable drawable;

    public DrawableTile(int resId, Drawable drawable) {
        this.resId = resId;
        this.drawable = drawable;
    }

    public final int getResId() {
        return resId;
    }

    public final Drawable getDrawable2() {
        return drawable;
    }

    public void draw(Canvas canvas, int x, int y, int w, int h, int flags, int elapsedFrame) {
        drawable.draw(canvas);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        // Context.getDrawable exists only from Lollipop; older versions fall back to the resources
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
