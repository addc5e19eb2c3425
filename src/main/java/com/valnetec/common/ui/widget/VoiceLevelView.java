package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recorder's input level: a row of bars from the bottom, as many lit as the level (0 to
 * MAX_LEVEL; larger values show all of them).
 */
public class VoiceLevelView extends View {
    public static final int MAX_LEVEL = 7;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public VoiceLevelView(Context context) {
        this(context, null);
    }

    public VoiceLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.WHITE);
        offPaint.setColor(0x55FFFFFF);
    }

    public void setLevel(int level) {
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        if (clamped != this.level) {
            this.level = clamped;
            invalidate();
        }
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = height / (float) MAX_LEVEL;
        float barHeight = slot * 0.6f;
        for (int i = 0; i < MAX_LEVEL; i++) {
            // Bar i (from the bottom) is a little wider than the one below it.
            float barWidth = width * (0.3f + 0.7f * (i + 1) / MAX_LEVEL);
            float bottom = getPaddingTop() + height - i * slot;
            float left = getPaddingLeft();
            canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, i < level ? onPaint : offPaint);
        }
    }
}
