/*
 * Runs the drawing loop for a GiftSurfaceView. While running, it locks the surface's canvas,
 * clears it, lets the view draw a frame and posts it, then sleeps about 16 ms. setRunning(true)
 * must be called before start, since run exits at once when running is false.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;

import com.valnetec.common.gift.special.GiftSurfaceView;

public class GiftRenderThread extends Thread {

    private static final String TAG = GiftRenderThread.class.getSimpleName();
    private int frameIntervalMs = 16;
    /**
     * Volatile so the loop sees changes made by setRunning from other threads; those writes also
     * take the lock.
     */
    private volatile boolean running = false;
    private GiftSurfaceView surfaceView;

    private final Object lock = new Object();

    public GiftRenderThread(GiftSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setRunning(boolean run) {
        synchronized (lock) {
            running = run;
        }
    }

    @Override
    public void run() {
        try {
            while(running) {
                if (surfaceView.getHolder().getSurface().isValid()) {
                    // Holding the lock while drawing makes setRunning wait until the current frame
                    // is posted; the checks are repeated inside the lock in case running changed
                    // in between.
                    synchronized (lock) {
                        if(running && surfaceView.getHolder().getSurface().isValid()) {
                            Canvas canvas = surfaceView.getHolder().lockCanvas();
                            if (canvas != null && running) {
                                // The canvas is cleared every frame so that particles leave no
                                // trails.
                                canvas.drawColor(PixelFormat.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                surfaceView.drawFrame(canvas);
                                surfaceView.getHolder().unlockCanvasAndPost(canvas);
                            }
                        }
                    }
                }

                sleep(frameIntervalMs);
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during sleep, ends the loop and marks the
            // thread as not running.
            e.printStackTrace();
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
