/*
 * Delegates drawing and its settings to a replaceable inner drawable that may be null. The
 * callback relays the inner drawable's redraw and scheduling requests to whatever hosts this
 * drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws through an inner one; the inner drawable's invalidations reach this
 * drawable's host through callback.
 */
class WrappedDrawable extends Drawable {
    /**
     * Assigning this copies nothing to the new drawable. onBoundsChange passes bounds only on
     * later changes, and alpha and filter only on later setter calls.
     */
    Drawable drawable;

    /**
     * Only takes effect once set as the inner drawable's callback. Each relay ignores who and acts
     * on this drawable.
     */
    final Callback callback = new Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    @Override
    public void draw(Canvas canvas) {
        // With no inner drawable, nothing is drawn and each setter below is a no-op.
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // A missing inner drawable counts as fully transparent.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, so a host sizes a wrapper without an inner
        // drawable from its bounds.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }
}
