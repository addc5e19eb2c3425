/*
 * Draws a freehand stroke as a smoothed Path and, while recording, collects its points in dp after
 * subtracting offsets. When the finger lifts, it sends the collected JSON through ChatChannel.
 * touchDown starts the path, touchMove extends it, touchUp ends it and sends, and drawCanvas
 * paints the current path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaintStrokeRecorder implements DrawingTouchCallback {
    private float lastX = 0.0F;
    private float lastY = 0.0F;
    private boolean moved = false;
    private Path path = new Path();
    private Paint paint;
    private boolean recording = true;
    private JSONArray points = new JSONArray();
    private JSONObject strokeJson = new JSONObject();
    private boolean readOnly = false;
    private int paintType;
    private int offsetX;
    private int offsetY;

    public PaintStrokeRecorder(int type, int width, int color, boolean readOnly) {
        this.readOnly = readOnly;
        this.paint = new Paint();
        this.paintType = type;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(color);
        this.paint.setStrokeWidth((float)width);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // These offsets are subtracted from every recorded coordinate before the dp conversion.
        // Together with the recording flag, they are read only here, so later changes in
        // ChatChannel are not picked up.
        this.offsetX = ServiceLocator2.get(ChatChannel.class).getUnreadCount();
        this.offsetY = ServiceLocator2.get(ChatChannel.class).getStatus();
        this.recording = ServiceLocator2.get(ChatChannel.class).isConnected();
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(this.path, this.paint);
        }

    }

    @Override
    public void touchDown(float x, float y) {
        // Resetting drops the previous path, so drawCanvas paints only the latest stroke.
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        if (this.recording) {
            JSONObject point = new JSONObject();

            try {
                point.put("x", DensityUtil.toDp(x - offsetX));
                point.put("y", DensityUtil.toDp(y - offsetY));
                this.points.put(point);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void touchMove(float x, float y) {
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        // ignore movements shorter than 4 pixels
        if (dx >= 4.0F || dy >= 4.0F) {
            // The curve uses the last point as its control point and ends at the midpoint. For
            // example, moving from (0,0) to (10,6) gives quadTo(0,0,5,3), which smooths the line
            // between samples.
            this.path.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0F, (y + this.lastY) / 2.0F);
            this.moved = true;
            this.lastX = x;
            this.lastY = y;
            if (this.recording) {
                JSONObject point = new JSONObject();

                try {
                    point.put("x", DensityUtil.toDp(x - offsetX));
                    point.put("y", DensityUtil.toDp(y - offsetY));
                    this.points.put(point);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void touchUp(float x, float y) {
        this.path.lineTo(x, y);
        // touchDown and touchMove collect points even in read-only mode. Only here is sending
        // gated on readOnly, so a read-only recorder draws but never sends.
        if (this.recording && !this.readOnly) {
            JSONObject point = new JSONObject();

            try {
                point.put("x", DensityUtil.toDp(x - this.offsetX));
                point.put("y", DensityUtil.toDp(y - this.offsetY));
                this.points.put(point);
                // The whole points array, the paint's int colour and the type given to the
                // constructor are stored under fixed keys before sending.
                this.strokeJson.put("paint_line", this.points);
                this.strokeJson.put("paint_color", this.paint.getColor());
                this.strokeJson.put("paint_type", this.paintType);
                this.uploadStroke();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void uploadStroke() {
        // Sends the current JSON text with a null second argument. Called before any touchUp, it
        // sends "{}".
        ServiceLocator2.get(ChatChannel.class).sendToUser(this.strokeJson.toString(), null);
    }
}
