/*
 * Draws a particle animation in which copies of one bitmap fly in from random positions, gather
 * into the shape of a byte mask, and then scatter outward. start must be called before draw; it
 * builds one particle per set mask cell, each with a start, target and scatter position. Each draw
 * call advances the animation by wall-clock time. Phase 0 moves particles toward their targets
 * until the delay has elapsed, then phase 1 moves them toward their scatter points for
 * holdDuration ms and then calls the ActionCallback. Current positions are written back every
 * frame, so each frame eases from where the previous one left the particles.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class GiftParticleRenderer implements CanvasDrawable {

    private static final String TAG = GiftParticleRenderer.class.getSimpleName();
    private ActionCallback listener;

    private Bitmap bitmap;

    private int viewWidth;
    private int viewHeight;
    private int boundLeft;
    private int boundTop;
    private int boundRight;
    private int boundBottom;

    private SurfaceView surfaceView;
    /**
     * Time for move-phase progress to reach 1; particles then stay on target until the delay ends.
     */
    private int moveDuration = 4500; //in ms
    private int holdDuration = 1200; //in ms
    /**
     * Time in ms from the first move-phase draw until scattering begins; replaced by setDelay.
     */
    private int delay = 5000;
    /**
     * -1 until the first draw; it is reset when the hold phase starts.
     */
    private long startTime = -1;
    /**
     * 0 means gathering and 1 means scattering; any other value draws nothing.
     */
    int phase = 0;
    private Interpolator interpolator;

    private float curX;
    private float curY;

    private float stepX;
    private float stepY;

    /**
     * 最終散開
     */
    List<Float> scatterXs;
    List<Float> scatterYs;
    /**
     * X列表
     */
    List<Float> xPositions;

    /**
     * Y列表
     */
    List<Float> yPositions;

    /**
     * 最終X列表
     */
    List<Float> targetXs;
    /**
     * 最終Y列表
     */
    List<Float> targetYs;

    private byte[][] mask;

    /**
     * 粒子个数
     */
    private int particleCount;

    private Context context;

    public GiftParticleRenderer() {}

    /**
     * 展示的时候
     *
     * @param context 上下文
     * @param surfaceView SurfaceView
     * @param original 位图
     * @param mask 二維字節圖
     */
    public void start(Context context, SurfaceView surfaceView, Bitmap original, byte[][] mask, ActionCallback listener) {
        this.context = context;
        this.bitmap = original;
        this.surfaceView = surfaceView;
        this.mask = mask;
        this.listener = listener;

        //当前坐标
        xPositions= new ArrayList<Float>();
        yPositions= new ArrayList<Float>();

        //最终移动的位置
        targetXs= new ArrayList<Float>();
        targetYs= new ArrayList<Float>();

        //散开
        scatterXs= new ArrayList<Float>();
        scatterYs= new ArrayList<Float>();

        int maskW = mask.length;
        // mask[0] is read for the height, so the mask needs at least one column.
        int maskH = mask[0].length;

        setViewSize(surfaceView.getWidth(), surfaceView.getHeight());

        setBounds(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom());
        interpolator = new AccelerateDecelerateInterpolator();

        // Centers the particle grid, with particles spaced 0.8 bitmap sizes apart. For example, a
        // 1080 px wide view, a 20 px bitmap and 40 mask columns give (1080 - 640) / 2 = 220, so
        // column i lands at 220 + 16i. The top is also shifted down by 44 dp.
        float targetLeft =   (float)((viewWidth  - 0.8 * original.getWidth() * maskW) / 2);
        float targetTop = (float)((viewHeight - 0.8 * original.getHeight() * maskH) / 2 + DensityUtil.dipToPx(44.0F));
        for (int i = 0; i < maskW; i++) {
            for (int j = 0; j < maskH; j++) {
                if (mask[i][j] > 0) {
                    // Random start in [-1.5, 1.5) times the view size, so most start points lie
                    // outside the view.
                    float onScreenLeft = (float)((Math.random() - 0.5) * viewWidth  * 3);
                    float onScreenTop  = (float)((Math.random() - 0.5) * viewHeight * 3);

                    // A start value inside the bound range is pushed past it by adding boundRight,
                    // or boundBottom for y.
                    if ((onScreenLeft >= boundLeft) && (onScreenLeft <= boundRight)) {
                        onScreenLeft += boundRight;
                    }
                    if ((onScreenTop >= boundTop) && (onScreenTop <= boundBottom)) {
                        onScreenTop += boundBottom;
                    }
                    xPositions.add(onScreenLeft);
                    yPositions.add(onScreenTop);

                    float  file_left = (float)(targetLeft + 0.8 * i * original.getWidth());
                    targetXs.add (    file_left);
                    float  file_top = (float)(targetTop  + 0.8 * j  * original.getHeight());
                    targetYs.add (    file_top);

                    // Scatter points mirror the start point through zero at double the distance,
                    // offset by the cell index. For example, start x 500 in column 10 gives 30 -
                    // 1000 = -970.
                    float scatterLeft = i * 3 - onScreenLeft * 2;
                    float scatterTop = j * 3 - onScreenTop * 2;
                    if ((scatterLeft >= boundLeft) && (scatterLeft <= boundRight))
                        scatterLeft += boundRight;
                    if ((scatterTop >= boundTop) && (scatterTop <= boundBottom))
                        scatterTop += boundBottom;
                    scatterXs.add (scatterLeft);
                    scatterYs.add(scatterTop);

                }
            }
        }

        // Equals the number of set mask cells; all six position lists share this length and index.
        particleCount = xPositions.size();
    }

    @Override
    public void draw(Canvas canvas) {
        drawPhase(canvas, phase);
    }

    public void drawPhase(Canvas canvas, int phase) {
        if (phase == 0) {
            drawMovePhase(canvas);
        } else if (phase == 1) {
            drawHoldPhase(canvas);
        }
    }

    private void drawMovePhase(Canvas canvas) {
        if (startTime == -1) {
            // The first draw only records the start time and draws nothing.
            startTime = System.currentTimeMillis ();
        } else {
            // Negative until delay ms have passed since startTime.
            long t = System.currentTimeMillis() - startTime - delay;

            if (t >= 0)
            {
                // Switches to scattering: the clock restarts, and an accelerating curve makes
                // particles speed up as they leave.
                phase = 1;
                startTime = System.currentTimeMillis();
                interpolator = new AccelerateInterpolator();

                for (int i = 0; i < particleCount; i++)
                {
                    curX = xPositions.get(i);
                    curY = yPositions.get(i);
                    canvas.drawBitmap(bitmap, curX, curY, null);
                }
            } else {
                // Progress in thousandths, clamped to 0..1000. For example, 900 ms into a 4500 ms
                // move gives 200, so each particle covers interpolation(0.2) of its remaining
                // distance in this frame.
                t = Math.max(Math.min(1000 * (System.currentTimeMillis() - startTime) / moveDuration, 1000), 0);

                for (int i = 0; i < particleCount; i++) {
                    curX = xPositions.get(i);
                    // The fraction is applied to the remaining gap rather than the original one,
                    // so the motion compounds across frames.
                    stepX = (targetXs.get(i)- curX) * interpolator.getInterpolation(t / 1000f);
                    curX += stepX;

                    curY = yPositions.get (i);
                    stepY = (targetYs.get(i) - curY) * interpolator.getInterpolation(t / 1000f);
                    curY += stepY;

                    xPositions.set (i, curX);
                    yPositions.set (i, curY);
                    canvas.drawBitmap(bitmap, curX, curY, null);
                }
            }
        }

    }

    private void drawHoldPhase(Canvas canvas) {
        // Once holdDuration ms have passed, the callback is called on each draw of this phase and
        // nothing is drawn.
        if (System.currentTimeMillis() - startTime > holdDuration) {
            if (listener != null) {
                listener.onAction();
            }
        } else {
            // Same per-mille progress as the move phase, measured over holdDuration.
            long t = Math.max(Math.min(1000 * (System.currentTimeMillis() - startTime) / holdDuration, 1000), 0);

            for (int i = 0; i < particleCount; i++) {
                curX = this.xPositions.get(i);
                stepX = (this.scatterXs.get(i) - curX) * interpolator.getInterpolation(t / 1000.0F);
                curX += stepX;

                curY = this.yPositions.get(i);
                stepY = (this.scatterYs.get(i) - curY) * interpolator.getInterpolation(t / 1000.0F);
                curY += stepY;

                xPositions.set(i, curX);
                yPositions.set(i, curY);
                canvas.drawBitmap(bitmap, curX, curY, null);
            }
        }
    }

    private void setViewSize(int w, int h)
    {
        viewWidth = w;
        viewHeight = h;
    }

    private void setBounds (int l, int t, int r, int b)
    {
        boundLeft = l;
        boundRight = r;
        boundTop = t;
        boundBottom = b;
    }

    /**
     * 延迟
     *
     * @param ms 毫秒
     */
    public void setDelay(int ms) {
        // Replaces the default 5000 ms; it is read on the next move-phase draw.
        delay = ms;
    }
}
