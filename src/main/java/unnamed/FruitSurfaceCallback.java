package unnamed;

import android.view.SurfaceHolder;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

/**
 * Starts drawing when the surface exists and stops callbacks when it is destroyed.
 */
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
        // -2 is PixelFormat.TRANSLUCENT, so the surface can show what lies beneath it.
        FruitSurfaceView.getSurfaceHolder(view).setFormat(-2);
        FruitSurfaceHandler.postDraw(FruitSurfaceView.getSurfaceHandler(view));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        FruitSurfaceView.clearMessages(view);
    }
}
