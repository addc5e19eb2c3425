/*
 * Erasing stroke. It builds a Path from touch events and draws it with a DST_OUT paint, so the
 * stroke removes the pixels it covers on the destination instead of adding color. Touch down
 * starts a fresh path, each move adds a quadratic segment through a midpoint, and touch up ends
 * with a straight line. draw can be called at any point to render the path so far.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class EraserStroke implements StrokeTool {
    private float lastX;
    private float lastY;
    private boolean drawn;

    private Path path;
    private Paint paint;

    public EraserStroke(int width) {
        lastX = 0.0f;
        lastY = 0.0f;
        drawn = false;

        path = new Path();
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);

        // Under DST_OUT only the source alpha matters, and fully opaque black means the covered
        // pixels are cleared completely.
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        PorterDuffXfermode xfermode =
                new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        paint.setXfermode(xfermode);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }// end draw

    @Override
    public boolean isDirty() {
        return drawn;
    }// end isDirty

    @Override
    public void onTouchDown(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }// end onTouchDown

    @Override
    public void onTouchMove(float x, float y) {
        // With both tolerances at 0, the test below passes for every finite input, so each move
        // adds a segment.
        final float moveXTolerance = 0.0f;
        final float moveYTolerance = 0.0f;

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= moveXTolerance || dy >= moveYTolerance) {
            // Ends each segment at the midpoint between the last and the new point, using the last
            // point as control. For example, last (0,0) and new (10,4) give control (0,0) and end
            // (5,2).
            path.quadTo(lastX, lastY,
                    (x + lastX) / 2,
                    (y + lastY) / 2);

            drawn = true;

            lastX = x;
            lastY = y;
        }// end if
    }// end onTouchMove

    @Override
    public void onTouchUp(float x, float y) {
        // Joins the last midpoint to the exact point where the finger lifted.
        path.lineTo(x, y);
    }
}// end EraserStroke
