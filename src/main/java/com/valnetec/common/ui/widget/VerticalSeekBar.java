package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright (the music panel's volume): the bar is drawn turned a quarter turn,
 * so the bottom is 0 and the top is the maximum, and touches are read along the height.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getY()));
                refreshDisplay();
                break;
            default:
                break;
        }
        return true;
    }

    /** The progress for a touch at the given height (the top is the maximum). */
    int progressAt(float y) {
        int height = getHeight();
        if (height <= 0) {
            return getProgress();
        }
        float fraction = 1f - y / height;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(getMax() * fraction);
    }

    /**
     * Redraws the bar after the progress was set from code (the thumb of a turned bar only moves
     * when the size is applied again).
     */
    public void refreshDisplay() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }

    /** Same as refreshDisplay. */
    public void refreshProgress() {
        refreshDisplay();
    }
}
