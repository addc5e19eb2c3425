/*
 * Scrolls one line of text across the view like a marquee. startScroll sets the text, then
 * initScroll measures it and the width to cross and puts it at the right edge. Each onDraw while
 * scrolling draws the text at offset, moves it left by speed, wraps it back once it is fully gone
 * and calls invalidate for the next frame. stopScroll ends the loop, and the plain TextView
 * drawing returns.
 */
package com.valnetec.common.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * A one-line notice that scrolls its text from the right edge of the screen to the left, moving
 * speed_per_draw pixels per frame (default 2), and starts over when the text has left.
 */
public class AutoScrollTextView extends TextView {
    private float speed = 2f;
    private float textWidth;
    private float viewWidth;
    /**
     * X of the text's left edge; it starts at viewWidth.
     */
    private float offset;
    private boolean scrolling;
    /**
     * The string drawn while scrolling, taken from the view in initScroll.
     */
    private String text = "";

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView);
            // Keeps the default of 2 when the attribute is absent.
            speed = a.getFloat(R.styleable.AutoScrollTextView_speed_per_draw, speed);
            a.recycle();
        }
    }

    /** Measures the text and the screen width the text scrolls across. */
    public void initScroll(WindowManager windowManager) {
        text = getText() == null ? "" : getText().toString();
        textWidth = getPaint().measureText(text);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Uses the screen width when the view has no width yet, as before its first layout.
        viewWidth = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        offset = viewWidth;
    }

    public void startScroll(String text, WindowManager windowManager) {
        setText(text);
        initScroll(windowManager);
        scrolling = true;
        invalidate();
    }

    public void stopScroll() {
        scrolling = false;
        invalidate();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!scrolling) {
            super.onDraw(canvas);
            return;
        }
        // The baseline is put one text size below the top padding.
        float y = getTextSize() + getPaddingTop();
        getPaint().setColor(getCurrentTextColor());
        canvas.drawText(text, offset, y, getPaint());
        offset -= speed;
        // Example: viewWidth 1080, textWidth 300 and speed 2 give (1080+300)/2 = 690 frames per
        // pass.
        if (offset < -textWidth) {
            offset = viewWidth;
        }
        // Keeps redrawing every frame while scrolling.
        invalidate();
    }
}
