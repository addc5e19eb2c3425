/*
 * Forwards drawing, bounds, alpha and color filter to a platform VectorDrawable held in a
 * package-visible field, so the delegate can be assigned or swapped after construction. Every
 * method checks the field for null first. Without a delegate it draws nothing, reports TRANSPARENT
 * opacity and -1 for both intrinsic sizes, which Drawable treats as having no intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * A drawable that draws through a platform VectorDrawable delegate.
 */
class VectorDrawableWrapper extends Drawable {
    VectorDrawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds reach the delegate only here, so a delegate assigned after setBounds keeps its
        // own bounds until the bounds change again.
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return delegate != null ? delegate.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate != null ? delegate.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate != null ? delegate.getIntrinsicHeight() : -1;
    }
}
