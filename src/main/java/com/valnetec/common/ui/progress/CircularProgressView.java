/*
 * Draws a square progress arc. The constructor reads the cpv_* attributes, falling back to
 * resource or literal defaults, and sets up a stroke paint. onMeasure and onSizeChanged keep the
 * view square and inset the arc bounds by the thickness. resetAnimation builds either the
 * determinate pair of animators or a chain of swoops. Their update listeners write startAngle,
 * actualProgress, indeterminateSweep and rotateOffset through the static setters, and onDraw reads
 * those fields. The chain's end callback is given this view, and handleAnimationEnd restarts it.
 */
package com.valnetec.common.ui.progress;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.valnetec.common.R;

import unnamed.ProgressAlphaListener;
import unnamed.ProgressEndCallback;
import unnamed.ProgressOffsetListener;
import unnamed.ProgressRadiusListener;
import unnamed.ProgressRefreshListener;
import unnamed.ProgressSweepListener;
import unnamed.ProgressVisibilityListener;

/**
 * Circular progress arc (cpv_* attributes). Indeterminate, it runs animSteps swoops of an arc
 * that grows from 15 to almost 360 degrees and shrinks back while turning, over and over;
 * determinate, it draws progress / maxProgress of the circle. It animates while visible and
 * attached (autostart) or after startAnimation, and stops when hidden, detached or told to.
 */
public class CircularProgressView extends View {
    /**
     * Each swoop starts from and returns to this arc length.
     */
    private static final float MIN_SWEEP = 15f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Side of the square, set in both onMeasure and onSizeChanged.
     */
    private int size;

    private boolean indeterminate;
    private boolean autostart;
    private float progress;
    private float maxProgress;
    private int thickness;
    private int color;
    private int animDuration;
    private int animSwoopDuration;
    private int animSyncDuration;
    private int animSteps;
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so the default of -90 starts the arc at
     * 12 o'clock.
     */
    private float initialStartAngle;

    /** Where the arc starts (degrees). */
    private float startAngle;
    /** Progress drawn, animated towards progress. */
    private float actualProgress;
    /** Length of the indeterminate arc (degrees). */
    private float indeterminateSweep;
    /** Extra turn of the indeterminate arc (degrees). */
    private float rotateOffset;

    /**
     * Each animator is null while stopped; stopAnimation cancels and clears all three.
     */
    private ValueAnimator startAngleRotate;
    private ValueAnimator progressAnimator;
    private AnimatorSet indeterminateAnimator;

    public CircularProgressView(Context context) {
        this(context, null, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyle, 0);
        progress = a.getFloat(R.styleable.CircularProgressView_cpv_progress, 0f);
        maxProgress = a.getFloat(R.styleable.CircularProgressView_cpv_maxProgress, 100f);
        // Default thickness is 4 dp in pixels, for example 8 px at density 2.
        thickness = a.getDimensionPixelSize(R.styleable.CircularProgressView_cpv_thickness,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics()));
        indeterminate = a.getBoolean(R.styleable.CircularProgressView_cpv_indeterminate,
                res.getBoolean(R.bool.cpv_default_is_indeterminate));
        autostart = a.getBoolean(R.styleable.CircularProgressView_cpv_animAutostart,
                res.getBoolean(R.bool.cpv_default_anim_autostart));
        initialStartAngle = a.getFloat(R.styleable.CircularProgressView_cpv_startAngle, -90f);
        startAngle = initialStartAngle;
        color = a.getColor(R.styleable.CircularProgressView_cpv_color, res.getColor(R.color.cpv_default_color));
        animDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animDuration, 4000);
        animSwoopDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animSwoopDuration, 5000);
        animSyncDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animSyncDuration, 500);
        animSteps = a.getInteger(R.styleable.CircularProgressView_cpv_animSteps, 3);
        a.recycle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // BUTT caps end the arc flat at its exact angles.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    // Animation steps (unnamed.Progress*Listener) set the drawing state through these.

    public static void setProgressValue(CircularProgressView view, float value) {
        view.actualProgress = value;
    }

    /** Sets where the arc starts. */
    public static void setSweepValue(CircularProgressView view, float value) {
        view.startAngle = value;
    }

    public static float getSweepValue(CircularProgressView view) {
        return view.startAngle;
    }

    /** Sets the length of the indeterminate arc. */
    public static void setAngleOffset(CircularProgressView view, float value) {
        view.indeterminateSweep = value;
    }

    /** Sets the extra turn of the indeterminate arc. */
    public static void updateAnimatedValue(CircularProgressView view, Float value) {
        view.rotateOffset = value.floatValue();
    }

    /** The swoops ran to their end: start them again. */
    public static void handleAnimationEnd(CircularProgressView view) {
        view.resetAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();
        // Example: 200x120 measured with 10 px padding on each side gives content 180x100, so size
        // is 100 and the view becomes 120x120.
        int width = getMeasuredWidth() - xPad;
        int height = getMeasuredHeight() - yPad;
        size = Math.min(width, height);
        setMeasuredDimension(size + xPad, size + yPad);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(w, h);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Example: size 100, no padding and thickness 4 give bounds 4,4 to 96,96.
        bounds.set(left + thickness, top + thickness, size - left - thickness, size - top - thickness);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indeterminate) {
            // The indeterminate arc starts at startAngle turned further by rotateOffset.
            canvas.drawArc(bounds, startAngle + rotateOffset, indeterminateSweep, false, paint);
        } else {
            // Example: actualProgress 25 of maxProgress 100 draws 90 degrees.
            canvas.drawArc(bounds, startAngle, actualProgress / maxProgress * 360f, false, paint);
        }
    }

    public void startAnimation() {
        // Starting always rebuilds the animators from scratch.
        resetAnimation();
    }

    public void stopAnimation() {
        cancel(startAngleRotate);
        cancel(progressAnimator);
        cancel(indeterminateAnimator);
        startAngleRotate = null;
        progressAnimator = null;
        indeterminateAnimator = null;
    }

    private static void cancel(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    void resetAnimation() {
        // Old animators are cancelled first so they stop writing the drawing fields.
        stopAnimation();
        if (!indeterminate) {
            startAngle = initialStartAngle;
            // One full decelerating turn from the initial angle over animSwoopDuration.
            startAngleRotate = ValueAnimator.ofFloat(startAngle, startAngle + 360f);
            startAngleRotate.setDuration(animSwoopDuration);
            startAngleRotate.setInterpolator(new DecelerateInterpolator(2f));
            startAngleRotate.addUpdateListener(new ProgressOffsetListener(this));
            startAngleRotate.start();

            // Progress always animates from 0 up to progress over animSyncDuration.
            actualProgress = 0f;
            progressAnimator = ValueAnimator.ofFloat(actualProgress, progress);
            progressAnimator.setDuration(animSyncDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ProgressRefreshListener(this));
            progressAnimator.start();
        } else {
            indeterminateSweep = MIN_SWEEP;
            indeterminateAnimator = new AnimatorSet();
            AnimatorSet previous = null;
            // Steps 0 to animSteps-1 are chained so each plays after the one before.
            for (int step = 0; step < animSteps; step++) {
                AnimatorSet next = createSwoop(step);
                AnimatorSet.Builder builder = indeterminateAnimator.play(next);
                if (previous != null) {
                    builder.after(previous);
                }
                previous = next;
            }
            indeterminateAnimator.addListener(new ProgressEndCallback(this));
            indeterminateAnimator.start();
        }
    }

    /**
     * One swoop: the arc's front runs ahead while it turns, then its back catches up.
     */
    private AnimatorSet createSwoop(float step) {
        // With 3 steps, maxSweep is 360*2/3+15 = 255 degrees.
        float maxSweep = 360f * (animSteps - 1) / animSteps + MIN_SWEEP;
        // With 3 steps, starts are -90, 150 and 390 for steps 0, 1 and 2.
        float start = -90f + step * (maxSweep - MIN_SWEEP);
        // Integer division: 4000/3 = 1333, then 666 ms for each half of a swoop.
        long duration = animDuration / animSteps / 2;

        ValueAnimator frontEndExtend = ValueAnimator.ofFloat(MIN_SWEEP, maxSweep);
        frontEndExtend.setDuration(duration);
        frontEndExtend.setInterpolator(new DecelerateInterpolator(1f));
        frontEndExtend.addUpdateListener(new ProgressRadiusListener(this));

        // With 3 steps, rotate1 runs 0 to 120 for step 0, and the halves of all steps cover 0 to
        // 720 degrees, two turns in all.
        ValueAnimator rotate1 = ValueAnimator.ofFloat(step * 720f / animSteps, (step + .5f) * 720f / animSteps);
        rotate1.setDuration(duration);
        rotate1.setInterpolator(new LinearInterpolator());
        rotate1.addUpdateListener(new ProgressAlphaListener(this));

        // For step 0 this runs from -90 to 150; its listener also gets start and maxSweep.
        ValueAnimator backEndRetract = ValueAnimator.ofFloat(start, start + maxSweep - MIN_SWEEP);
        backEndRetract.setDuration(duration);
        backEndRetract.setInterpolator(new DecelerateInterpolator(1f));
        backEndRetract.addUpdateListener(new ProgressSweepListener(this, start, maxSweep));

        ValueAnimator rotate2 = ValueAnimator.ofFloat((step + .5f) * 720f / animSteps, (step + 1) * 720f / animSteps);
        rotate2.setDuration(duration);
        rotate2.setInterpolator(new LinearInterpolator());
        rotate2.addUpdateListener(new ProgressVisibilityListener(this));

        AnimatorSet set = new AnimatorSet();
        set.play(frontEndExtend).with(rotate1);
        // The second half starts when rotate1 ends, so each swoop lasts twice the duration.
        set.play(backEndRetract).with(rotate2).after(rotate1);
        return set;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only autostart views begin animating on attach.
        if (autostart) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators before detaching so none keep running for a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Read before super changes it, so only a real change matters; INVISIBLE and GONE both
        // stop the animation.
        int current = getVisibility();
        super.setVisibility(visibility);
        if (visibility != current) {
            if (visibility == VISIBLE) {
                resetAnimation();
            } else {
                stopAnimation();
            }
        }
    }
}
