package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view an image load ends in, for views that are not plain ImageViews: the loaded bitmap is
 * turned into a drawable and handed to onDrawableReady. The view is held weakly.
 */
public abstract class ViewImageTarget {
    private final WeakReference<View> viewRef;

    public ViewImageTarget(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getWrappedView() {
        return viewRef.get();
    }

    /**
     * Identifies the target, so a newer load into it replaces an older one.
     */
    public int getTargetId() {
        View view = viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    public int getDefaultSize() {
        return 0;
    }

    public int getActiveSize() {
        return 0;
    }

    public void setImageBitmap(Bitmap bitmap) {
        onBitmapReady(bitmap, viewRef.get());
    }

    protected void onBitmapReady(Bitmap bitmap, View view) {
        onDrawableReady(bitmap == null || view == null ? null : new BitmapDrawable(view.getResources(), bitmap), view);
    }

    protected abstract void onDrawableReady(Drawable drawable, View view);
}
