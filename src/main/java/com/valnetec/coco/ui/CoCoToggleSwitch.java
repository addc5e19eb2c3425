/*
 * Draws a toggle switch from a pill-shaped track and a circular thumb, using colors from styled
 * attributes with fallbacks. The view is its own touch listener. While pressed, the thumb follows
 * the finger within clamped limits and displayOpen follows which half of the view the finger is
 * over. On release, a tap flips the committed state and a drag commits the half the finger ended
 * on. The change listener fires only when open actually changes. setOpen sets both flags directly,
 * and onMeasure falls back to dimension resources as the default size.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.ToggleChangeListener;

public class CoCoToggleSwitch extends View implements View.OnTouchListener{

    public final String tag = "CoCoToggleSwitch";
    /**
     * True between ACTION_DOWN and up or cancel; it switches onDraw to the finger-following thumb.
     */
    boolean pressed = false;
    /**
     * Touch x positions in view pixels, -1 until the first press.
     */
    float downX = -1,currentX = -1;
    /**
     * displayOpen drives drawing and may differ from open during a drag; open is the committed
     * state returned by isOpen.
     */
    boolean displayOpen = false, open = false;
    private int openCircleColor;
    private int closeCircleColor;
    private int openBgColor;
    private int closeBgColor;

    public CoCoToggleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        Log.i(tag, "context, attrs, defStyleAttr");
    }

    public CoCoToggleSwitch(Context context) {
        super(context);
        initAttributes(context, null);
        Log.i(tag, "context");
    }

    public CoCoToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        Log.i(tag, "context, attrs");
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // Indices 0 to 3 are positions within the coco_toggle_switch styleable array, so
            // reordering its attributes changes which color each read gets.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.coco_toggle_switch);

            openCircleColor = a.getColor(0, Color.parseColor("#ff9d00"));
            closeCircleColor = a.getColor(1, Color.parseColor("#f2f2f2"));
            openBgColor = a.getColor(2, Color.parseColor("#ffce7f"));
            closeBgColor = a.getColor(3, Color.parseColor("#d9d9d9"));
            a.recycle();

            Log.i(tag, "mCircleOpenColor:" + openCircleColor + ",mCircleCloseColor:" + closeCircleColor
                    + ",mBgOpenColor:" + openBgColor + ",mBgCloseColor:" + closeBgColor);
            // Touch handling is wired only outside the layout editor.
            setOnTouchListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //measure方法测量的值，有可能是MeasureSpec.EXACTLY，则可以调用setMeasuredDimension方法设置自定义大小
        //还有一种是UNSPECIFIED，则需要根据情况计算大小
        setMeasuredDimension(
                measureSize((int) getResources().getDimension(R.dimen.toggle_switch_width), widthMeasureSpec),
                measureSize((int) getResources().getDimension(R.dimen.toggle_switch_height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 00 alpha makes the view's own background transparent, so only the track and thumb
        // show.
        setBackgroundColor(Color.parseColor("#00ffffff"));
        if (pressed) {
            if (displayOpen) {
                drawBackground(canvas, openBgColor);
            } else {
                drawBackground(canvas, closeBgColor);
            }
            // Limits currentX to [10h/16, width - 10h/16]; with height 32 and width 64 it stays
            // within 20..44, giving thumb offsets 0..24.
            if (currentX < getHeight() * 10.0f / 16.0f) {
                currentX = getHeight() * 10.0f / 16.0f;
            }
            if (currentX > getWidth() - getHeight() * 10.0f / 16.0f) {
                currentX = getWidth() - getHeight() * 10.0f / 16.0f;
            }
            if (displayOpen) {
                drawThumb(canvas, openCircleColor, (int) (currentX - getHeight() * 10.0f / 16.0f));
            } else {
                drawThumb(canvas, closeCircleColor, (int) (currentX - getHeight() * 10.0f / 16.0f));
            }
        } else {
            if (displayOpen) {
                drawBackground(canvas, openBgColor);
                // At rest the thumb sits at offset 0 or width - height, so a circle of diameter
                // height touches the left or right edge.
                drawThumb(canvas, openCircleColor, getWidth() - getHeight());
            } else {
                drawBackground(canvas, closeBgColor);
                drawThumb(canvas, closeCircleColor, 0);
            }
        }
    }

    private void drawBackground(Canvas canvas, int mBgOpenColor) {
        Paint paint = new Paint();
        paint.setColor(mBgOpenColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // With height 32, padding is 6 and edge is 20, so the track spans y 6..26 and is thinner
        // than the thumb's diameter of 32.
        float padding = getHeight() * 3.0f / 16.0f;
        float edge = getHeight() * 10.0f / 16.0f;
        RectF left = new RectF(0, padding, 0 + edge, padding + edge);
        // A 180-degree sweep from 90 draws the left half disc; from 270 the right one, and the
        // rectangle joins them between x = edge/2 and width - edge/2.
        canvas.drawArc(left, 90, 180, false, paint);

        RectF right = new RectF();
        right.left = getWidth() - edge;
        right.top = padding;
        right.right = right.left + edge;
        right.bottom = right.top + edge;
        canvas.drawArc(right, 270, 180, false, paint);

        RectF cen = new RectF();
        cen.left = edge / 2.0f;
        cen.top = padding;
        cen.right = getWidth() - edge / 2.0f;
        cen.bottom = getHeight() - getHeight() * 3.0f / 16.0f;
        canvas.drawRect(cen, paint);
    }

    private void drawThumb(Canvas canvas, int circleColor, int offset) {
        Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(offset + getHeight() / 2.0f, getHeight() / 2.0f, getHeight() / 2.0f, paint);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press beyond the right or bottom edge returns false and is not handled;
                // negative coordinates are not checked.
                if (event.getX() > getWidth() || event.getY() > getHeight())
                    return false;
                pressed = true;
                downX = event.getX();
                currentX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // getWidth() / 2 is integer division, so for width 65 the split point is 32.
                if (currentX < getWidth() / 2) {
                    displayOpen = false;
                } else {
                    displayOpen = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Holds the state before this release, used to decide whether the listener must be
                // told.
                boolean changed = open;
                currentX = event.getX();
                // Under half a pixel of travel counts as a tap and flips the state; e.g. down 40.0
                // and up 40.3 flips it.
                if (Math.abs(currentX - downX) < 0.5f) {
                    open = !open ? true : false;
                    displayOpen = open;
                } else {
                    // The cast truncates, so with width 64 a release at 31.9 becomes 31 and closes
                    // the switch, while 32.0 opens it.
                    if ((int) currentX >= getWidth() / 2) {
                        displayOpen = true;
                        open = true;
                    } else {
                        displayOpen = false;
                        open = false;
                    }
                }
                if (changedListener != null && changed != open)
                    changedListener.onToggleChanged(open);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                changed = open;
                // Cancel commits from the last move position before overwriting currentX, and
                // never treats the gesture as a tap.
                if (currentX >= getWidth() / 2) {
                    displayOpen = true;
                    open = true;
                } else {
                    displayOpen = false;
                    open = false;
                }
                currentX = event.getX();
                if (changedListener != null && changed != open)
                    changedListener.onToggleChanged(open);
                break;
        }
        // Redraws after every event, including actions the switch ignores.
        invalidate();
        return true;
    }

    private ToggleChangeListener changedListener;

    public void setmChangedListener(ToggleChangeListener changedListener) {
        this.changedListener = changedListener;
    }

    public void setOpen(boolean isOpen, boolean isCallback) {
        displayOpen = isOpen;
        open = isOpen;
        // The callback fires whenever isCallback is true and a listener is set, even if the state
        // is unchanged.
        if (isCallback && changedListener != null) {
            changedListener.onToggleChanged(isOpen);
        }
        invalidate();
    }

    /**
     * EXACTLY uses the given size, AT_MOST takes the smaller one, and UNSPECIFIED keeps the
     * default; e.g. default 50 under AT_MOST 40 yields 40.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }
}
