/*
 * Surface lifecycle hooks for FruitSurfaceView. On creation the surface format is set to
 * transparent and a first draw is posted to the view's handler. On destruction the view's pending
 * messages are cleared, and size changes are ignored.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitSurfaceCallback implements SurfaceHolder.Callback {

    final FruitSurfaceView view;

    public FruitSurfaceCallback(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A transparent format lets the surface show what lies beneath it.
        FruitSurfaceView.getSurfaceHolder(view).setFormat(PixelFormat.TRANSPARENT);
        FruitSurfaceHandler.postDraw(FruitSurfaceView.getSurfaceHandler(view));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the messages stops queued draws from running after the surface is gone.
        FruitSurfaceView.clearMessages(view);
    }
}
