/*
 * Draws a ring progress indicator: a full circle in the track colour, with an arc in the progress
 * colour laid over it that starts at the top and sweeps clockwise by progress/progressMax of a
 * full turn. Stroke width, both colours, the starting progress and the maximum come from XML
 * attributes, with resource or fixed defaults when they are absent. setProgress stores the value,
 * requests a redraw and reports either completion or the new value to an optional listener. Static
 * accessors expose the private progress, ratio, maximum and update task to helper classes, such as
 * the updater that is built with this view.
 */
package com.valnetec.coco.voice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.ProgressRingUpdater;
import unnamed.ProgressCallback2;
import unnamed.Logger;

public class ProgressRingView extends View {

    // Accessors for the helper classes that work on this class.
    public static float getProgress(ProgressRingView owner) {
        return owner.progress;
    }

    public static float getProgressRatio(ProgressRingView owner) {
        return owner.progressRatio;
    }

    public static float getProgressMax(ProgressRingView owner) {
        return owner.progressMax;
    }

    public static Runnable getUpdateTask(ProgressRingView owner) {
        return owner.updateTask;
    }


    /**
     * Log tag passed to Logger when the constructors log the attribute values they read.
     */
    private static final String TAG = ProgressRingView.class.getSimpleName();

    private Paint trackPaint;
    private Paint progressPaint;
    private RectF arcBounds;

    /**
     * Uses the same units as progressMax; only their ratio affects the drawn arc.
     */
    private float progress = 0.0f;
    private float strokeWidth;
    private float progressMax;
    private int progressColor;
    private int trackColor;

    // Accessors used by the update task
    public static float progressOf(ProgressRingView view) {
        return view.progress;
    }

    /**
     * Writes the field directly, with no invalidate() and no listener callback as in setProgress,
     * and returns the value it stored.
     */
    public static float storeProgress(ProgressRingView view, float progress) {
        view.progress = progress;
        return progress;
    }

    public static float progressRatioOf(ProgressRingView view) {
        return view.progressRatio;
    }

    public static float progressMaxOf(ProgressRingView view) {
        return view.progressMax;
    }

    public static Runnable updateTaskOf(ProgressRingView view) {
        return view.updateTask;
    }

    /**
     * With no attributes, this constructor uses the default stroke width, colours and progress
     * values.
     */
    public ProgressRingView(Context context) {
        super(context);
        initFromAttributes(context, null, 0);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
    }

    public ProgressRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        final TypedArray attributeArray = context.obtainStyledAttributes(
                attrs, R.styleable.ProgressRingView);

        // Each attribute falls back to a default when the layout does not set it: a resource for
        // stroke width and colours, 0 for current progress and 100 for the maximum.
        strokeWidth = attributeArray.getDimension(R.styleable.ProgressRingView_strokeWidth,
                getResources().getDimension(R.dimen.ring_stroke_width));
        progressColor = attributeArray.getColor(R.styleable.ProgressRingView_progressColor,
                getResources().getColor(R.color.ring_color_def));
        trackColor = attributeArray.getColor(R.styleable.ProgressRingView_trackColor,
                getResources().getColor(R.color.ring_track_color_def));
        // Both integer attributes are widened to float so that later progress values may be
        // fractional.
        progress = attributeArray.getInteger(R.styleable.ProgressRingView_progressCur, 0);
        progressMax = attributeArray.getInteger(R.styleable.ProgressRingView_progressMax, 100);

        Logger.debug(TAG, "progressCur=%f, progressMax=%f", progress, progressMax);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setDither(true);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        
        
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setDither(true);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);

        
        // Allocated once here and refilled in each onDraw, so drawing creates no new object.
        arcBounds = new RectF();

        // The TypedArray must be recycled only after every value has been read from it.
        attributeArray.recycle();
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
    }

    public void setProgress(float progress) {
        // The value is not clamped, so the arc can exceed a full turn or run backwards.
        this.progress = progress;
        invalidate();

        if (progressListener != null) {
            // Reaching or passing the maximum counts as complete: with max 100, progress 100 or
            // 120 calls onComplete, while 99.5 calls onProgress(99.5). With no listener set, no
            // callback is made.
            if (progressMax <= this.progress) {
                progressListener.onComplete();
            } else {
                progressListener.onProgress(progress);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width  = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The radius comes from the width only, and the full stroke width is subtracted, so half a
        // stroke of margin stays outside the ring: width 200 and stroke 10 give radius 90 and an
        // outer edge at 95. width / 2 is integer division, so width 201 also centres at 100.
        float ringRadius = width / 2 - strokeWidth;
        // Track
        canvas.drawCircle(width / 2, height / 2, ringRadius, trackPaint);

        // Progress
        arcBounds.left = width / 2 - ringRadius;
        // A square of side 2 * ringRadius around the same centre puts the arc on the same circle
        // as the track.
        arcBounds.top = height / 2 - ringRadius;
        arcBounds.right = width / 2 + ringRadius;
        arcBounds.bottom = height / 2 + ringRadius;

        // An angle of -90 degrees is twelve o'clock, and positive sweeps run clockwise, so
        // progress 25 of 100 sweeps 90 degrees to three o'clock. useCenter false strokes only the
        // arc, with no wedge to the centre.
        canvas.drawArc(arcBounds, -90, (progress / progressMax) * 360, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is taken whatever the mode, so wrap_content fills all the space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Starts at 0.1 and is read only through the static accessors.
     */
    private float progressRatio = .1f;
    /**
     * Built during field initialisation with a reference to this view, so it exists before any
     * constructor body runs. This class never posts it, and helpers obtain it through the
     * accessors.
     */
    private Runnable updateTask = new ProgressRingUpdater(this);

    /**
     * Null by default, in which case setProgress skips the notification.
     */
    private ProgressCallback2 progressListener = null;
    public void setProgressListener(ProgressCallback2 listener) {
        this.progressListener = listener;
    }
}
