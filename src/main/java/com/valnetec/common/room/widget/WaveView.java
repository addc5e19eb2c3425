/*
 * Draws a row of bars whose heights come from one row of frames, picked by frameIndex modulo the
 * number of frames. While animating, the bars use the run colour and those heights; otherwise
 * every bar sits at a fifth of the height in the idle colour. start posts animTask once after 100
 * ms, and the static accessors let that task read the frames and set the next index. stop and
 * detaching from the window both remove the pending task, and stop also resets to frame 0 and
 * redraws.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.WaveAnimationTask;

/**
 * Music wave: a row of bars whose heights step through fixed frames every 100 ms while music
 * plays (start), and rest flat in the idle colour when stopped.
 */
public class WaveView extends View {

    /** Bar heights, as fractions of the view height, one row per frame. */
    private final float[][] frames = {
            {0.3f, 0.6f, 0.9f, 0.5f, 0.7f},
            {0.5f, 0.9f, 0.6f, 0.8f, 0.4f},
            {0.8f, 0.5f, 0.4f, 0.9f, 0.6f},
            {0.6f, 0.3f, 0.7f, 0.5f, 0.9f},
    };
    private static final float IDLE_HEIGHT = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable animTask = new WaveAnimationTask(this);
    private int colorRun = Color.rgb(0x3d, 0xc7, 0xff);
    private int colorIdle = Color.rgb(0xb0, 0xb0, 0xb0);
    /** Gap between bars, as a fraction of a bar's width. */
    private float columnSpaceRatio = 0.5f;
    private int frameIndex;
    private boolean animating;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void start() {
        // The guard keeps a second start from posting another copy of the task.
        if (!animating) {
            animating = true;
            postDelayed(animTask, 100);
        }
    }

    public void stop() {
        animating = false;
        removeCallbacks(animTask);
        // Resetting the index and invalidating redraws the bars flat in the idle colour at once,
        // since onDraw checks animating.
        frameIndex = 0;
        invalidate();
    }

    public static void setFrameIndex(WaveView view, int index) {
        view.frameIndex = index;
    }

    /** The index after the current frame; the caller wraps it. */
    public static int nextFrameIndex(WaveView view) {
        return view.frameIndex + 1;
    }

    public static float[][] getFrames(WaveView view) {
        return view.frames;
    }

    public static Runnable getAnimTask(WaveView view) {
        return view.animTask;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(animTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The modulo keeps any index in range: with four frames, index 5 draws frame 1.
        float[] heights = frames[frameIndex % frames.length];
        int count = heights.length;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Bars plus gaps fill the width. Five bars with ratio 0.5 give width / 7, so 140 px gives
        // 20 px bars and 10 px gaps.
        float barWidth = width / (count + (count - 1) * columnSpaceRatio);
        paint.setColor(animating ? colorRun : colorIdle);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < count; i++) {
            // Each left edge steps by a bar plus a gap. In that example the edges are 0, 30, 60,
            // 90 and 120, so the last bar ends at 140.
            float left = getPaddingLeft() + i * barWidth * (1 + columnSpaceRatio);
            float barHeight = height * (animating ? heights[i] : IDLE_HEIGHT);
            canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, paint);
        }
    }
}
