/*
 * Freehand pen stroke. Touch events build a smoothed Path, drawn with a round-capped paint of the
 * given color and width. When recording is on, each accepted point is also appended to points as
 * an object with x and y. Touch up then stores the point list and the paint color in strokeJson
 * under "paint_line" and "paint_color".
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PenStroke implements StrokeTool {
    private float lastX;
    private float lastY;
    private boolean drawn;

    private Path path;
    private Paint paint;

    private boolean recording;
    private JSONArray points;
    private JSONObject strokeJson;

    public PenStroke(int width, int color) {
        lastX = 0.0f;
        lastY = 0.0f;
        drawn = false;

        path = new Path();
        paint = new Paint();

        recording = false;
        // Not reset on touch down, so points keep accumulating for as long as this object is used.
        points = new JSONArray();
        strokeJson = new JSONObject();

        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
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

        if (recording) {
            JSONObject point = new JSONObject();

            try {
                // JSONObject.put widens the float to double and throws JSONException for NaN or
                // infinite values, which is why the puts sit in a try block.
                point.put("x", x);
                point.put("y", y);
                points.put(point);
            }// end try
            catch (JSONException e) {
                e.printStackTrace();
            }// end catch
        }// end if
    }// end onTouchDown

    @Override
    public void onTouchMove(float x, float y) {
        // A move is ignored when it is shorter than 4 units on both axes. For example, from
        // (10,10) a move to (12,13) is skipped, but a move to (15,11) adds a segment. Skipped
        // moves are not recorded either.
        final float TOUCH_TOLERANCE = 4;

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Same midpoint smoothing as the eraser: from last (0,0) to (8,2), the control is
            // (0,0) and the end is (4,1).
            path.quadTo(lastX, lastY,
                (x + lastX) / 2,
                (y + lastY) / 2);

            // Set only by an accepted move, so a plain tap never makes the stroke dirty.
            drawn = true;

            lastX = x;
            lastY = y;

            if (recording) {
                JSONObject point = new JSONObject();

                try {
                    point.put("x", x);
                    point.put("y", y);
                    points.put(point);
                }// end try
                catch (JSONException e) {
                    e.printStackTrace();
                }// end catch
            }// end if
        }// end if
    }// end onTouchMove

    @Override
    public void onTouchUp(float x, float y) {
        // Joins the last midpoint to the exact point where the finger lifted.
        path.lineTo(x, y);

        if (recording) {
            JSONObject point = new JSONObject();

            try {
                point.put("x", x);
                point.put("y", y);
                points.put(point);

                // put replaces any earlier values under these keys, so strokeJson holds the latest
                // list and color.
                strokeJson.put("paint_line", points);
                strokeJson.put("paint_color", paint.getColor());
            }// end try
            catch (JSONException e) {
                e.printStackTrace();
            }// end catch
        }// end if
    }
}// end PenStroke
