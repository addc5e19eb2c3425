/*
 * A two-half switch holding a gender value of 1 or 2. The first child fills the left half and the
 * second the right, and each touch down picks a half and reports it to the listener. setmGender
 * changes the value from code without calling the listener.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import unnamed.GenderChangeListener;

public class GenderSwitch extends ViewGroup {

    /**
     * 1 stands for the left half and 2 for the right; starts at 1.
     */
    private int gender = 1;

    private GenderChangeListener listener;

    public GenderSwitch(Context context) {

        super(context);
    }

    public GenderSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmGender(int gender) {
        this.gender = gender;
        invalidate();
    }

    public int getmGender() {
        return gender;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are placed only when the bounds change, and at least two are needed; with width
        // 300 the halves are 0..150 and 150..300.
        if (changed) {

            getChildAt(0).layout(0, 0, getWidth() / 2, getHeight());

            getChildAt(1).layout(getWidth() / 2, 0, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (gender) {
            case 1:

                break;
            case 2:

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches past the right or bottom edge go to the default handling.
                if (event.getX() > getWidth() || event.getY() > getHeight()) {
                    return super.onTouchEvent(event);
                }
                // The exact middle counts as the left half: with width 300, x 150 gives 1 and x
                // 151 gives 2. The listener fires on every touch down, even when the value does
                // not change.
                if (event.getX() <= getWidth() / 2) {

                    gender = 1;

                    if (listener != null) {

                        listener.onGenderChanged(1);
                    }

                } else if (event.getX() > getWidth() / 2) {

                    gender = 2;

                    if (listener != null) {

                        listener.onGenderChanged(2);
                    }
                }
                break;
            default:
                return super.onTouchEvent(event);
        }

        // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, and those
        // later events go to super.
        return true;
    }

    public void setmOnChangedListener(GenderChangeListener listener) {

        this.listener = listener;
    }

}
