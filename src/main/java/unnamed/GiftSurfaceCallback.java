/*
 * Ties the render loop to the surface lifecycle. surfaceCreated makes the surface transparent and
 * gives the view a new GiftRenderThread that has not yet been started, and surfaceDestroyed stops
 * rendering through the view. Size changes are ignored.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.valnetec.common.gift.special.GiftSurfaceView;

public class GiftSurfaceCallback implements SurfaceHolder.Callback {

    final GiftSurfaceView view;

    public GiftSurfaceCallback(GiftSurfaceView giftsurfaceview) {
        view = giftsurfaceview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // A transparent surface format lets cleared areas show the views beneath.
        GiftSurfaceView.getSurfaceHolder(view).setFormat(PixelFormat.TRANSPARENT);
        // A fresh thread is created each time, since a finished Thread cannot be started again.
        GiftSurfaceView.setRenderThread(view, new GiftRenderThread(view));
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        view.stopRendering();
    }
}
