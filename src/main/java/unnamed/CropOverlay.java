/*
 * Draws and edits a crop selection over a view. initialize must run first: it keeps the crop in
 * base coordinates (baseRect), a copy of the matrix that maps them to the screen, and the bounds
 * the crop must stay in, and it loads the handle drawables. getHandleAt turns a touch point into a
 * handle code. resizeByHandle converts a screen drag into base units and calls translate or
 * resizeBy. Both of these clamp baseRect to the bounds, recompute the screen rectangle cropRect
 * and invalidate the view so that draw repaints it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CropOverlay {
    /**
     * ARGB colour of the border in rectangle mode; circle mode sets its own fixed colour in draw.
     */
    private static int overlayColor = 0x3fffffff;
    View view;
    /**
     * Crop rectangle in unmapped base coordinates; translate and resizeBy edit it, and every
     * bounds check is made against it.
     */
    public RectF baseRect;
    /**
     * Screen-space form of baseRect, rounded to whole pixels and refreshed through getDisplayRect
     * after each change; used for drawing and for the circle radius.
     */
    public Rect cropRect;
    boolean hidden;
    /**
     * Bounds, in base coordinates, that baseRect is kept inside.
     */
    private RectF limitRect;
    /**
     * Maps base coordinates to screen coordinates; initialize stores a copy of the caller's matrix
     * here.
     */
    public Matrix matrix;
    public boolean active;
    /**
     * Width divided by height of the initial crop; with a fixed aspect it turns one resize delta
     * into the other.
     */
    private float aspectRatio;
    private CropMode mode = CropMode.None;
    private boolean fixedAspect = false;
    private boolean circleMode = false;
    private final Paint insidePaint = new Paint();
    private final Paint outsidePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Drawable cornerTopLeft;
    private Drawable cornerTopRight;
    private Drawable cornerBottomLeft;
    private Drawable cornerBottomRight;
    private Drawable rotateHandle;

    public CropOverlay(View view) {
        this.view = view;
    }

    /**
     * Called only from initialize; draw uses these drawables only when the overlay is active.
     */
    private void loadDrawables() {
        Resources res = view.getResources();
        cornerTopLeft = res.getDrawable(R.drawable.topleft_corner);
        cornerTopRight = res.getDrawable(R.drawable.topright_corner);
        cornerBottomLeft = res.getDrawable(R.drawable.bottomleft_corner);
        cornerBottomRight = res.getDrawable(R.drawable.bottomright_corner);
        rotateHandle = res.getDrawable(R.drawable.rotate_handle);
    }

    public boolean getActive() {

        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * When inactive, only a black outline is drawn. When active, the area outside the crop shape
     * is dimmed and the shape is outlined. It then gets either a rotate handle (circle mode) or
     * four corner drawables (rectangle mode).
     */
    public void draw(Canvas canvas) {
        if (hidden)
            return;
        
        canvas.save();
        Path path = new Path();
        if (!getActive()) {
        	 borderPaint.setColor(Color.BLACK);
             canvas.drawRect(cropRect, borderPaint);
        }
        else {
            Rect viewDrawingRect = new Rect();
            view.getDrawingRect(viewDrawingRect);

            // The circle is centred in cropRect with a radius of half its width, so only the width
            // sets its size.
            if (circleMode) {
                float width = cropRect.width();
                float height = cropRect.height();

                path.addCircle(cropRect.left + (width / 2), cropRect.top + (height / 2), width / 2, Path.Direction.CW);
                borderPaint.setColor(0xffef04d6);

                
            } else {
                RectF drawRect = new RectF(cropRect);
                path.addRect(drawRect, Path.Direction.CW);
                borderPaint.setColor(overlayColor);
            }

            // DIFFERENCE clips the crop shape out, so the fill that follows covers only the view
            // area outside it and the crop itself stays undimmed.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(viewDrawingRect, getActive() ? insidePaint : outsidePaint);
            // Restoring drops the clip, so the outline and handles below can draw over the crop
            // edge.
            canvas.restore();

            canvas.drawPath(path, borderPaint);


            if (circleMode) {

                int w = rotateHandle.getIntrinsicWidth();
                int h = rotateHandle.getIntrinsicHeight();
                double r = cropRect.width() / 2.0;
                // Offset along each axis of the 45-degree point on the circle; e.g. width 200
                // gives r 100 and offset round(70.71) = 71.
                int offset = (int) Math.round(r * Math.cos(Math.PI / 4));


                // Centres the handle on the circle's upper-right point: x is the centre plus the
                // offset and y the centre minus it, each less half the handle size.
                int left = cropRect.left + cropRect.width() / 2 + offset - (w / 2);
                int top = cropRect.top + cropRect.height() / 2 - offset - (h / 2);

                rotateHandle.setBounds(left, top, left + rotateHandle.getIntrinsicWidth(), top + rotateHandle.getIntrinsicHeight());
                rotateHandle.draw(canvas);
            } else {

                int left = cropRect.left;
                int right = cropRect.right;
                int top = cropRect.top;
                int bottom = cropRect.bottom;

                // Each corner drawable keeps its intrinsic size and is placed inside cropRect,
                // flush with its own corner.
                cornerTopLeft.setBounds(left, top, left + cornerTopLeft.getIntrinsicWidth(), top + cornerTopLeft.getIntrinsicHeight());
                cornerTopLeft.draw(canvas);

                cornerTopRight.setBounds(right - cornerTopRight.getIntrinsicWidth(), top, right, top + cornerTopRight.getIntrinsicHeight());
                cornerTopRight.draw(canvas);

                cornerBottomLeft.setBounds(left, bottom - cornerBottomLeft.getIntrinsicHeight(), left + cornerBottomLeft.getIntrinsicWidth(), bottom);
                cornerBottomLeft.draw(canvas);

                cornerBottomRight.setBounds(right - cornerBottomRight.getIntrinsicWidth(), bottom - cornerBottomRight.getIntrinsicHeight(), right, bottom);
                cornerBottomRight.draw(canvas);
            }
        }

    }

    public void setMode(CropMode mode) {
        // Invalidates the view only when the mode really changes.
        if (mode == this.mode)
            return;
        this.mode = mode;
        view.invalidate();
    }


	// 1 = outside, 2/4/8/16 = left/right/top/bottom edge, 32 = inside
	public int getHandleAt(float x, float y) {

        // Starts as outside (1). Rectangle mode ORs edge bits onto it, so a touch near the
        // top-left corner gives 1|2|8 = 11, and resizeByHandle reads such codes through bit masks.
        int result = 1;

        Rect r = getDisplayRect();

        // Touch tolerance in pixels: dpToPx of 20.
        float t = DensityUtil.dpToPx(5.0f * 4);

        if (circleMode) {
            float centerX = x - r.centerX();
            float centerY = y - r.centerY();

            // Distance from the touch to the centre of the displayed crop, truncated to whole
            // pixels.
            int dist = (int) Math.sqrt(centerX * centerX + centerY * centerY);
            int radius = cropRect.width() / 2;
            int delta = Math.abs(dist - radius);

            if (delta <= t) {
                // Near the circle the handle follows the dominant axis: mostly above gives top
                // (8), mostly below bottom (16), otherwise left (2) or right (4). These codes lack
                // bit 1.
                result = Math.abs(centerY) > Math.abs(centerX) ? centerY < 0 ? 8 : 16 : centerX < 0 ? 2 : 4;
            } else if (dist < radius)
                result = 32;
        } else {
            // An edge counts only inside its own span widened by the tolerance, so a point far out
            // along the edge's line does not match.
            boolean verticalCheck = (y >= r.top - t) && (y < r.bottom + t);
            boolean horizCheck = (x >= r.left - t) && (x < r.right + t);

            if ((Math.abs(r.left - x) < t) && verticalCheck)
                result |= 2;
            if ((Math.abs(r.right - x) < t) && verticalCheck)
                result |= 4;
            if ((Math.abs(r.top - y) < t) && horizCheck)
                result |= 8;
            if ((Math.abs(r.bottom - y) < t) && horizCheck)
                result |= 16;
            // A touch is inside only when no edge bit was set, so a touch near an edge resizes
            // rather than moves.
            if (result == 1 && r.contains((int) x, (int) y))
                result = 32;
        }
        return result;
    }
	  public void resizeByHandle(int handle, float deltaX, float deltaY) {
	        Rect r = getDisplayRect();

	        // Outside touches change nothing.
	        if (handle == 1)
	            return;

	        if (handle == 32) {
	            // Screen deltas are scaled to base units by base width over display width; e.g. a
	            // base width of 100 shown at 200 pixels turns a 10-pixel drag into 5.
	            translate(baseRect.width() / r.width() * deltaX, baseRect.height() / r.height() * deltaY);
	        } else {
	            float deltaXRatio = baseRect.width() / r.width();
	            float deltaYRatio = baseRect.height() / r.height();

	            // Mask 6 keeps horizontal motion only for the left and right edges, and mask 24
	            // keeps vertical motion only for the top and bottom edges.
	            deltaX = (handle & 6) == 0 ? 0 : deltaX;
	            deltaY = (handle & 24) == 0 ? 0 : deltaY;
	            deltaX *= deltaXRatio;
	            deltaY *= deltaYRatio;

	            // resizeBy grows on both sides for positive deltas, so left and top deltas are
	            // negated: dragging the left edge leftwards (negative x) becomes growth.
	            deltaY *= (handle & 8) != 0 ? -1 : 1;
	            deltaX *= (handle & 2) != 0 ? -1 : 1;

	            resizeBy(deltaX, deltaY);
	        }
	    }
	  void translate(float deltaX, float deltaY) {
	        // Old screen rectangle, kept so the invalidated area covers both the old and the new
	        // position.
	        Rect initialCropRect = new Rect(cropRect);

	        baseRect.offset(deltaX, deltaY);
	        // Shifts back right or down if the move passed the left or top bound, then left or up
	        // if it passed the right or bottom bound; the size never changes here.
	        baseRect.offset(Math.max(0, limitRect.left - baseRect.left), Math.max(0, limitRect.top - baseRect.top));
	        baseRect.offset(Math.min(0, limitRect.right - baseRect.right), Math.min(0, limitRect.bottom - baseRect.bottom));

	        cropRect = getDisplayRect();

	        initialCropRect.union(cropRect);
	        // Widened by 10 pixels on each side so the stroked outline, which reaches past the
	        // rectangle, is repainted as well.
	        initialCropRect.inset(-10, -10);
	        view.invalidate(initialCropRect);
	    }
	    void resizeBy(float deltaX, float deltaY) {
	        // With a fixed aspect one delta drives the other, horizontal first; e.g. aspect 2 and
	        // deltaX 10 give deltaY 5.
	        if (fixedAspect) {
	            if (deltaX != 0)
	                deltaY = deltaX / aspectRatio;
	            else if (deltaY != 0) {
	                deltaX = deltaY * aspectRatio;
	            }
	        }

	        RectF initialBaseRect = new RectF(baseRect);

	        // Growth applies to both sides, so it is capped at half the spare width; e.g. limit
	        // width 300, width 280 and deltaX 20 give deltaX 10. The fixed aspect is then
	        // reapplied.
	        if (deltaX > 0 && initialBaseRect.width() + 2 * deltaX > limitRect.width()) {
	            deltaX = (limitRect.width() - initialBaseRect.width()) / 2;
	            if (fixedAspect)
	                deltaY = deltaX / aspectRatio;
	        }

	        if (deltaY > 0 && initialBaseRect.height() + 2 * deltaY > limitRect.height()) {
	            deltaY = (limitRect.height() - initialBaseRect.height()) / 2;
	            if (fixedAspect)
	                deltaX = deltaY * aspectRatio;
	        }

	        // A negative inset moves each side out by the delta; negative deltas shrink the box
	        // instead.
	        initialBaseRect.inset(-deltaX, -deltaY);

	        // enforce a minimum width
	        if (initialBaseRect.width() < 25) {
	            initialBaseRect.inset(-(25 - initialBaseRect.width()) / 2, 0);
	        }

	        float minHeight = 25;
	        if (fixedAspect) {
	            // The minimum height follows the ratio so the smallest box keeps the aspect; e.g.
	            // aspect 2 gives 12.5.
	            minHeight = 25 / aspectRatio;
	        }

	        // enforce a minimum height
	        if (initialBaseRect.height() < minHeight) {
	            initialBaseRect.inset(0, -(minHeight - initialBaseRect.height()) / 2);
	        }

	        // After resizing, the box is shifted, not shrunk, back inside the bounds on each axis.
	        if (initialBaseRect.left < limitRect.left) {
	            initialBaseRect.offset(limitRect.left - initialBaseRect.left, 0);
	        } else if (initialBaseRect.right > limitRect.right) {
	            initialBaseRect.offset(-(initialBaseRect.right - limitRect.right), 0);
	        }

	        if (initialBaseRect.top < limitRect.top) {
	            initialBaseRect.offset(0, limitRect.top - initialBaseRect.top);
	        } else if (initialBaseRect.bottom > limitRect.bottom) {
	            initialBaseRect.offset(0, -(initialBaseRect.bottom - limitRect.bottom));
	        }

	        baseRect.set(initialBaseRect);
	        cropRect = getDisplayRect();

	        // Invalidates the whole view, whereas translate invalidates only the area that
	        // changed.
	        view.invalidate();
	    }
	 public Rect getDisplayRect() {
	        // mapRect gives the axis-aligned bounds of the mapped rectangle; its edges are then
	        // rounded to the nearest pixel.
	        RectF r = new RectF(baseRect.left, baseRect.top, baseRect.right, baseRect.bottom);
	        matrix.mapRect(r);
	        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	    }
	 public void syncCropRect() {
         // Recomputes cropRect after baseRect or matrix, both public, are changed directly.
         cropRect = getDisplayRect();
     }
	 public void initialize(Matrix m, Rect boundsRect, RectF initialCrop, boolean isCircleMode, boolean isFixedAspect) {
         // Circle mode always implies a fixed aspect.
         isFixedAspect = isCircleMode || isFixedAspect;

         matrix = new Matrix(m);
         // The caller's RectF is kept, not copied, so translate and resizeBy change it in place.
         baseRect = initialCrop;
         limitRect = new RectF(boundsRect);
         fixedAspect = isFixedAspect;
         circleMode = isCircleMode;
         // The ratio comes from the initial crop and stays the same afterwards.
         aspectRatio = baseRect.width() / baseRect.height();
         cropRect = getDisplayRect();

         insidePaint.setARGB(125, 50, 50, 50);
         outsidePaint.setARGB(125, 50, 50, 50);

         // The border is a 3-pixel anti-aliased stroke.
         borderPaint.setStrokeWidth(3);
         borderPaint.setStyle(Paint.Style.STROKE);
         borderPaint.setAntiAlias(true);

         mode = CropMode.None;

         loadDrawables();
     }
}
