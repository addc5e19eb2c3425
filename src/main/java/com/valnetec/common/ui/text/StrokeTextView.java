/*
 * Draws outlined text. onDraw first draws the text layout with the paint switched to a stroke of
 * the outline colour, shifted to where TextView places its text. getTextVerticalOffset matches the
 * view's vertical gravity for that shift. The paint is then put back to fill and its own colour,
 * and the normal TextView drawing puts the filled text on top.
 */
package com.valnetec.common.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * A TextView whose text has an outline (attrs stroke_width, stroke_color; default 0, black).
 */
public class StrokeTextView extends TextView {
    /**
     * 0 draws no outline.
     */
    private float strokeWidth;
    private int strokeColor = Color.BLACK;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            strokeWidth = a.getDimension(R.styleable.StrokeTextView_stroke_width, 0);
            strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, Color.BLACK);
            a.recycle();
        }
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no layout before the first measure, so nothing extra is drawn then.
        if (strokeWidth > 0 && getLayout() != null) {
            // The outline is drawn first with the stroke colour, then the text over it.
            TextPaint paint = getPaint();
            // The TextView's own paint is borrowed, so its colour is kept to be restored before
            // super.onDraw.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves to the text origin: compound left padding, extended top padding and the
            // gravity shift.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getTextVerticalOffset());
            getLayout().draw(canvas);
            canvas.restore();
            // Restores fill and width 0 so super.onDraw draws solid text.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    private int getTextVerticalOffset() {
        // Only the vertical part of the gravity matters.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            return 0;
        }
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = getLayout().getHeight();
        // Text taller than the box starts at the top.
        if (textHeight >= boxHeight) {
            return 0;
        }
        // Example: box 100 and text 40 give 60 for bottom and 30 for centre; any gravity other
        // than TOP and BOTTOM is treated as centre.
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) >> 1;
    }
}
