/*
 * A ProgressBar subclass that keeps the three standard view constructors and leaves all drawing to
 * ProgressBar, since onDraw only calls the superclass.
 */
package com.valnetec.common.room.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义的进度条
 */
public class GrowFlowerProgress extends ProgressBar {
    private Rect bounds = new Rect();


    public GrowFlowerProgress(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from a layout file.
     */
    public GrowFlowerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrowFlowerProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
