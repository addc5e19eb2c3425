/*
 * Draws a bar of barHeight, vertically centred: a rounded track across the padded width, then a
 * rounded foreground whose width is the progress fraction of that width. Defaults are a 4 dp
 * height, the track colour from resources, a red foreground and progress 0.8. Each setter stores
 * its value and requests a redraw.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.CompatUtil;
import unnamed.DensityUtil;

/**
 * 圆角矩形进度条
 */
public class RoundLineProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private int barHeight;
    private int trackColor;
    private int foregroundColor;
    private float progress = 0.8f;

    public RoundLineProgress(Context context) {
        this(context, null);
    }

    public RoundLineProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        barHeight = DensityUtil.dpToPx(4.0F);
        trackColor = CompatUtil.getColor2(context, R.color.progress_bar_track_color);
        foregroundColor = Color.RED;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        invalidate();
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Out-of-range values are clamped, e.g. -0.5 becomes 0 and 1.3 becomes 1. postInvalidate also
     * allows calls from a non-UI thread.
     */
    public void setProgress(float progress) {
        if (progress < 0)
            progress = 0;
        if (progress > 1)
            progress = 1;
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x0 = getPaddingLeft();
        int x1 = getMeasuredWidth() - getPaddingRight();
        // Centres the bar in the measured height: a height of 20 with barHeight 4 and no padding
        // gives y0 = 8 and y1 = 12.
        int y0 = getPaddingTop() + (getMeasuredHeight() - barHeight) / 2;
        int y1 = y0 + barHeight;
        rect.set(x0, y0, x1, y1);
        paint.setColor(trackColor);
        // The corner radius equals barHeight, so the ends are fully rounded.
        canvas.drawRoundRect(rect, barHeight, barHeight, paint);

        paint.setColor(foregroundColor);

        // Example: x0 = 0, x1 = 200 and progress 0.25 give a foreground 50 px wide.
        rect.set(x0, y0, x0 + (x1 - x0) * progress, y1);

        canvas.drawRoundRect(rect, barHeight, barHeight, paint);
    }
}
