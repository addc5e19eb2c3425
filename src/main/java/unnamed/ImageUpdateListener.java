/*
 * Callback interface with two events: a reset, and a ready drawable delivered with a width and
 * height.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 图片更新监听
 *
 */
public interface ImageUpdateListener {

    public void onReset();

    public void onDrawableReady(int w, int h, Drawable drawable);

}
